/*
 * Describes one batch request: a service id that also serves as its path, extra headers, and an
 * ordered list of sub-service entries filled through addService. getServices turns that list into
 * a map keyed by each entry's service id for callers that look entries up by id.
 */
package at.galvevio.android.meina1.mwc.core.call;

import service.ServiceEntryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiServiceCall extends BaseServiceCall implements BatchCall<Object> {
    /**
     * Insertion-ordered; adding a header name again replaces its earlier value.
     */
    private Map<String, String> additionalHeaders = new LinkedHashMap<>();
    private List<ServiceEntryBuilder> subServices = new ArrayList<>();

    public MultiServiceCall(String serviceId) {
        super(serviceId);
    }

    public void addAdditionalHeader(String name, String value) {
        this.additionalHeaders.put(name, value);
    }

    /**
     * Hands out the live map, so changes by the caller alter this call's headers.
     */
    public Map<String, String> getAdditionalHeaders() {
        return this.additionalHeaders;
    }

	/**
	 * The live list, which may hold several entries with the same service id; only getServices
	 * collapses them.
	 */
	public List<ServiceEntryBuilder> getSubServices() {
        return this.subServices;
    }

    /**
     * A new map of the sub-services keyed by service id; a later entry with the same id wins.
     */
    @Override
    public Map<String, ServiceEntryBuilder> getServices() {
        final Map<String, ServiceEntryBuilder> services = new LinkedHashMap<>();
        for (ServiceEntryBuilder serviceEntry : this.subServices) {
            // Entries a, b, a give {a=second a, b}: the later a replaces the value but keeps a's
            // first position.
            services.put(serviceEntry.getServiceId(), serviceEntry);
        }
        return services;
    }

    @Override
    public String getServicePath() {
        // The path is the bare service id; no version is added.
        return getServiceId();
    }

    public void addService(ServiceEntryBuilder serviceEntry) {
        this.subServices.add(serviceEntry);
    }
}

/*
 * Request data for a batch call: service entry builders keyed by service id, plus an optional
 * timeout that stays null until set. Both addService and setServices write into one
 * insertion-ordered map, so a repeated id replaces the earlier builder but keeps its original
 * position.
 */
package at.galvevio.android.meina1.mwc.core.call.batch;

import service.ServiceEntryBuilder;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BatchRequest extends ServiceData {
    private Map<String, ServiceEntryBuilder> services;

    private Long timeoutInMillis;

    public BatchRequest() {
        services = new LinkedHashMap<String, ServiceEntryBuilder>(0);
    }

    public void addService(String serviceId, ServiceEntryBuilder serviceEntryBuilder) {
        services.put(serviceId, serviceEntryBuilder);
    }

    public Map<String, ServiceEntryBuilder> getServices() {
        return services;
    }

    public Long getTimeoutInMillis() {
        return timeoutInMillis;
    }

    /**
     * Merges into the existing map rather than clearing earlier entries first.
     */
    public void setServices(List<ServiceEntryBuilder> serviceEntryBuilders) {
        for (ServiceEntryBuilder entryBuilder : serviceEntryBuilders) {
            services.put(entryBuilder.getServiceId(), entryBuilder);
        }
    }

    public void setTimeoutInMillis(Long timeoutInMillis) {
        this.timeoutInMillis = timeoutInMillis;
    }
}

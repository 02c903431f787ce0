/*
 * Gathers everything for one versioned service request: HTTP method, ordered path parameters, an
 * optional request body, query parameters, extra headers, and the service class it belongs to.
 * Callers fill it through the add and set methods; the getters return the live collections, so
 * later changes show in them.
 */
package at.galvevio.android.meina1.mwc.core.call;

import at.galvevio.android.meina1.mwc.core.HttpMethod;
import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.service.AbstractService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceRequestCall extends VersionedServiceCall implements PathCall<Object> {
    private Class<? extends AbstractService> baseServiceClass;
    /**
     * GET unless setHttpMethod changes it.
     */
    private HttpMethod httpMethod = HttpMethod.GET;
    private List<String> pathParams = new ArrayList<>();
    /**
     * Stays null when no body is set.
     */
    private ServiceData requestData;
    private Map<String, Object> queryParams = new LinkedHashMap<>();
    private Map<String, String> additionalHeaders = new LinkedHashMap<>();

    public ServiceRequestCall(String serviceId, String serviceVersion, Class<? extends AbstractService> serviceClass) {
        super(serviceId, serviceVersion);
        // walk up to the class that directly extends AbstractService
        while (serviceClass != null && serviceClass.getSuperclass() != AbstractService.class) {
            // For C extends B extends AbstractService, C's superclass is B, so serviceClass
            // becomes B and the loop stops there.
            serviceClass = (Class<? extends AbstractService>) serviceClass.getSuperclass();
        }
        // Null when given null; passing AbstractService itself walks past it up the chain and also
        // ends at null.
        this.baseServiceClass = serviceClass;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    /**
     * Kept in call order, so the list order is exactly the order of addPathParam calls.
     */
    public void addPathParam(String pathParam) {
        this.pathParams.add(pathParam);
    }

    public void setRequestData(ServiceData requestData) {
        this.requestData = requestData;
    }

    /**
     * Insertion-ordered; repeating a name replaces the value, and values are stored as given,
     * without conversion.
     */
    public void addQueryParam(String name, Object value) {
        this.queryParams.put(name, value);
    }

    public void addAdditionalHeader(String name, String value) {
        this.additionalHeaders.put(name, value);
    }

    public HttpMethod getHttpMethod() {
        return this.httpMethod;
    }

    public List<String> getPathParams() {
        return this.pathParams;
    }

    public ServiceData getRequestData() {
        return this.requestData;
    }

    public Map<String, Object> getQueryParams() {
        return this.queryParams;
    }

    public Map<String, String> getAdditionalHeaders() {
        return this.additionalHeaders;
    }

    /**
     * Never the subclass passed in unless that class directly extends AbstractService.
     */
    public Class<? extends AbstractService> getBaseServiceClass() {
        return this.baseServiceClass;
    }
}

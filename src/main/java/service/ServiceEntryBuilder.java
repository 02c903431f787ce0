package service;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One sub-service entry of a batch request: its id, version and query parameters. The service
 * class only tells the client which service the entry belongs to and is not sent.
 */
public class ServiceEntryBuilder {
    @JsonIgnore
    private Class<?> baseServiceClass;

    @JsonIgnore
    private String serviceId;

    @JsonProperty("version")
    private String version;

    @JsonProperty("queryParams")
    private Map<String, Object> queryParams = new LinkedHashMap<>();

    public ServiceEntryBuilder setBaseServiceClass(final Class<?> baseServiceClass) {
        this.baseServiceClass = baseServiceClass;
        return this;
    }

    public ServiceEntryBuilder setServiceId(final String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ServiceEntryBuilder setVersion(final String version) {
        this.version = version;
        return this;
    }

    public ServiceEntryBuilder addQueryParam(final String name, final Object value) {
        this.queryParams.put(name, value);
        return this;
    }

    public Class<?> getBaseServiceClass() {
        return baseServiceClass;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getQueryParams() {
        return queryParams;
    }
}

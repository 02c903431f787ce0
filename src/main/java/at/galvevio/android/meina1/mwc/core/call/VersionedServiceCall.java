/*
 * Base for calls named by a service id and version, both fixed at construction.
 */
package at.galvevio.android.meina1.mwc.core.call;

public abstract class VersionedServiceCall extends ResponseTypedCall {
    private String serviceId;
    private String serviceVersion;

    public VersionedServiceCall(String serviceId, String serviceVersion) {
        this.serviceId = serviceId;
        this.serviceVersion = serviceVersion;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceVersion() {
        return this.serviceVersion;
    }

    /**
     * The version is left out of the key, so id x at versions 1 and 2 share the cache key x.
     */
    public String getCacheKey() {
        return this.serviceId;
    }
}

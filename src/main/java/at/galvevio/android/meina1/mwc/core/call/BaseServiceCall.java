package at.galvevio.android.meina1.mwc.core.call;

/**
 * A call addressed by a single service id (or path) with no version of its own.
 */
public abstract class BaseServiceCall extends ResponseTypedCall {
    private final String serviceId;

    public BaseServiceCall(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getCacheKey() {
        return this.serviceId;
    }
}

package at.galvevio.android.meina1.mwc.core.call;

public abstract class UriServiceCall extends ResponseTypedCall {
    /**
     * Protected so subclasses build cache keys from it directly.
     */
    protected String serviceUri;

    public UriServiceCall(String serviceUri) {
        this.serviceUri = serviceUri;
    }

    public String getServiceUri() {
        return this.serviceUri;
    }

}

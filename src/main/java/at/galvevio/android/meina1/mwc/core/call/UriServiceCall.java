/*
 * Base for calls addressed by a full URI instead of a service id and version, carrying that URI
 * and extra request headers.
 */
package at.galvevio.android.meina1.mwc.core.call;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class UriServiceCall extends ResponseTypedCall implements StringCall<String> {
    /**
     * Protected so subclasses can build on it, as SnippetServiceCall does for its cache key.
     */
    protected String serviceUri;

    /**
     * Insertion-ordered; a repeated header name overwrites the earlier value.
     */
    private final Map<String, String> additionalHeaders = new LinkedHashMap<>();

    public UriServiceCall(String serviceUri) {
        this.serviceUri = serviceUri;
    }

    public String getServiceUri() {
        return this.serviceUri;
    }

    public void addAdditionalHeader(String name, String value) {
        this.additionalHeaders.put(name, value);
    }

    public Map<String, String> getAdditionalHeaders() {
        return this.additionalHeaders;
    }

}

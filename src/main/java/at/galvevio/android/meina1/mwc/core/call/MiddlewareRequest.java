package at.galvevio.android.meina1.mwc.core.call;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A call to a fixed gateway path (such as /config), typed by the class of its response.
 */
public class MiddlewareRequest<T> extends ResponseTypedCall implements HeaderedCall<T> {
    private final String servicePath;

    private Map<String, String> additionalHeaders = new LinkedHashMap<>();

    public MiddlewareRequest(String servicePath) {
        this.servicePath = servicePath;
    }

    public String getServicePath() {
        return this.servicePath;
    }

    public Map<String, String> getAdditionalHeaders() {
        return this.additionalHeaders;
    }

    public void setAdditionalHeaders(Map<String, String> additionalHeaders) {
        this.additionalHeaders = additionalHeaders;
    }
}

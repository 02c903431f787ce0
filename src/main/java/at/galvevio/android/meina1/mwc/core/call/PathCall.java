package at.galvevio.android.meina1.mwc.core.call;

import at.galvevio.android.meina1.mwc.core.HttpMethod;

import java.util.List;
import java.util.Map;

/**
 * A call to a sub-service at the uri its configuration gives, with path and query parameters.
 */
public interface PathCall<T> extends ResponseCall<T> {
    String getServiceId();

    HttpMethod getHttpMethod();

    Object getRequestData();

    List<String> getPathParams();

    Map<String, Object> getQueryParams();

    Map<String, String> getAdditionalHeaders();
}

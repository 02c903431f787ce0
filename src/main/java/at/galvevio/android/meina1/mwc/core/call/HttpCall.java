/*
 * A gateway-path call that states its HTTP method and its request body.
 */
package at.galvevio.android.meina1.mwc.core.call;

import at.galvevio.android.meina1.mwc.core.HttpMethod;

public interface HttpCall<T> extends ResponseCall<T>, ServicePathCall {
    HttpMethod getHttpMethod();

    Object getRequestData();
}

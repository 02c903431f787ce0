/*
 * A gateway-path call that also carries extra request headers by name.
 */
package at.galvevio.android.meina1.mwc.core.call;

import java.util.Map;

public interface HeaderedCall<T> extends ResponseCall<T>, ServicePathCall {
    Map<String, String> getAdditionalHeaders();
}

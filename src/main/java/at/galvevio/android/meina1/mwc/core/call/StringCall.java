package at.galvevio.android.meina1.mwc.core.call;

import java.util.Map;

/**
 * A call to a full uri whose body is returned as text.
 */
public interface StringCall<T extends String> extends UriCall {
    Map<String, String> getAdditionalHeaders();
}

package at.galvevio.android.meina1.mwc.core.call;

/**
 * A call whose response content is read as the given class (none: the content is not read).
 */
public interface ResponseCall<T> {
    Class<?> getResponseDataClass();
}

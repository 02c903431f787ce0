package at.galvevio.android.meina1.mwc.core.call;

/**
 * A call to a full uri.
 */
public interface UriCall {
    String getServiceUri();
}

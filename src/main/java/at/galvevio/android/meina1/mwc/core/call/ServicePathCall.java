package at.galvevio.android.meina1.mwc.core.call;

/**
 * A call to a path on the gateway, such as /config or /batch.
 */
public interface ServicePathCall {
    String getServicePath();
}

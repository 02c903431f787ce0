package at.galvevio.android.meina1.mwc.core.call;

import java.util.Map;

import service.ServiceEntryBuilder;

public interface BatchCall<T> extends ResponseCall<T>, ServicePathCall {
    /**
     * The entries keyed by sub-service id; entries may be removed from it before sending.
     */
    Map<String, ServiceEntryBuilder> getServices();

    Map<String, String> getAdditionalHeaders();
}

package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

/**
 * Writes request bodies and reads the middleware envelope {"status":{…},"content":…}.
 */
public interface SessionStore {

    String toJson(Object value) throws JsonProcessingException;

    /**
     * Reads the envelope; its content is read as the given class.
     */
    <T> ServiceResponse<T> fromJson(Class<T> contentClass, String json) throws IOException;

    /**
     * Reads the body itself as the given class, or gives null when it does not parse.
     */
    <T> T fromJsonOrNull(Class<T> dataClass, String json);
}

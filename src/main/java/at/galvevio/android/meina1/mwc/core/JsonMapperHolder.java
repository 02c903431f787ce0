/*
 * Owns one Jackson ObjectMapper, set up once in the constructor, and routes all three SessionStore
 * conversions through it. toJson writes any value, fromJson reads a ServiceResponse envelope whose
 * content type is only known at run time, and fromJsonOrNull reads a plain class and turns parse
 * failures into null.
 */
package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;

import java.io.IOException;

public final class JsonMapperHolder implements SessionStore {
    public final ObjectMapper mapper;

    public JsonMapperHolder() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Kotlin support lets Kotlin data classes bind through their constructors, and the Joda
        // module handles Joda date and time types.
        ExtensionsKt.registerKotlinModule(objectMapper);
        objectMapper.registerModule(new JodaModule());
        // Unknown fields are skipped and unknown enum names become null, so extra server data does
        // not make a read fail.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Untyped numbers with a fraction, such as 0.1 read into Object, become BigDecimal and
        // keep their exact decimal value.
        objectMapper.configure(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, true);
        objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
        // Null properties are left out of written JSON, and objects with no properties write as {}
        // instead of throwing.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        this.mapper = objectMapper;
    }

    @Override
    public String toJson(Object value) throws JsonProcessingException {
        return mapper.writeValueAsString(value);
    }

    @Override
    public <T> ServiceResponse<T> fromJson(Class<T> contentClass, String json) throws IOException {
        // T is erased at run time, so the full type is built by hand; contentClass String yields
        // ServiceResponse<String>.
        return mapper.readValue(json, mapper.getTypeFactory().constructParametricType(ServiceResponse.class, contentClass));
    }

    @Override
    public <T> T fromJsonOrNull(Class<T> dataClass, String json) {
        try {
            // Malformed or mismatched JSON raises IOException, which maps to null; other runtime
            // exceptions still propagate.
            return mapper.readValue(json, dataClass);
        } catch (IOException e) {
            return null;
        }
    }
}

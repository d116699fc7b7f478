/*
 * Converts between JSON strings and Java objects through one shared, lazily built Jackson
 * ObjectMapper that every conversion goes through via getMapper. The mapper uses snake_case
 * property names, leaves out null fields, ignores unknown keys and reads and writes java.util.Date
 * as epoch milliseconds. The conversion helpers log failures through Timber and return
 * Optional.absent() instead of throwing.
 */
package world.holla.lib.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import com.google.common.base.Optional;

import java.io.IOException;
import java.util.Date;

public class JsonUtils {
    /**
     * Starts null and is set only once, inside getMapper; volatile lets threads that skip the lock
     * still see a fully built mapper.
     */
    private static volatile ObjectMapper mapper;
    private static final Object lock = new Object();


    /**
     * Writes a Date as its epoch milliseconds, so a Date of 1500 ms becomes the JSON number 1500.
     */
    static final class DateSerializer extends JsonSerializer<Date> {
        @Override
        public void serialize(Date value, JsonGenerator gen, SerializerProvider serializers)
                throws IOException {
            gen.writeObject(value.getTime());
        }
    }

    static final class DateDeserializer extends JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonParser p, DeserializationContext ctx) throws IOException {
            // A numeric string such as "1500" also converts to 1500 ms, while a token Jackson
            // cannot turn into a long gives 0, the epoch.
            long valueAsLong = p.getValueAsLong();
            return new Date(valueAsLong);
        }
    }

    /**
     * Parse errors are logged with the input and the target, and returned as Optional.absent() instead of
     * thrown.
     */
    public static <T> Optional<T> fromJson(String json, Class<T> target) {
        try {
            return Optional.of(getMapper().readValue(json, target));
        } catch (IOException e) {
            timber.log.Timber.d(e, "failed to parse json string: %s to %s.", json, target);
            return Optional.absent();
        }
    }

    /**
     * Same absent-on-failure contract as the Class overload, for generic targets such as new
     * TypeReference<List<Foo>>() {}.
     */
    public static <T> Optional<T> fromJson(String json, TypeReference<T> target) {
        try {
            return Optional.of(getMapper().readValue(json, target));
        } catch (IOException e) {
            timber.log.Timber.d(e, "failed to parse json string: %s to %s.", json, target);
            return Optional.absent();
        }
    }

    public static Optional<String> toJson(Object obj) {
        try {
            // Only JsonProcessingException is caught here, so other runtime exceptions from
            // serialization still propagate.
            return Optional.of(getMapper().writeValueAsString(obj));
        } catch (JsonProcessingException e) {
            timber.log.Timber.d(e, "failed to convert object: %s to json", obj);
            return Optional.absent();
        }
    }

    public static ObjectMapper getMapper() {
        // Double-checked locking: the unlocked check avoids taking the lock once the mapper
        // exists, and the second check stops two racing threads from both building one.
        if (mapper == null) {
            synchronized (lock) {
                if (mapper == null) {
                    // Configured in a local first, so no other thread can see a half-configured
                    // mapper.
                    ObjectMapper mapper = new ObjectMapper();
                    // A property named userName is read and written as user_name.
                    mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                    mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                    mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
                    // An object with no serializable properties becomes {} instead of raising an
                    // error.
                    mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

                    final SimpleModule module = new SimpleModule();
                    module.addSerializer(Date.class, new DateSerializer());
                    module.addDeserializer(Date.class, new DateDeserializer());

                    mapper.findAndRegisterModules();
                    // Registered after the discovered modules, so these Date handlers take
                    // precedence over any Date handling those modules add.
                    mapper.registerModule(module);
                    // Published only after all configuration is done.
                    JsonUtils.mapper = mapper;
                }
            }
        }
        return mapper;
    }
}

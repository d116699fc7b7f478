/*
 * Wraps one shared Gson instance for parsing and serializing, plus two checks on raw strings:
 * whether the text starts with a JSON array (via org.json) and whether it is exactly one strict
 * JSON value (via Gson's streaming reader).
 */
package com.evveren.android.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Null or empty input gives false, as does a parse error after its stack trace is printed; for
     * example "[1,2]" gives true and "{}" gives false.
     */
    public static boolean isJsonArray(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Object obj = new JSONTokener(json).nextValue();
                return (null != obj && obj instanceof JSONArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Strict mode rejects lenient forms such as unquoted keys, and after one value the reader must
     * be at the end, so "{} {}" gives false; null, empty and parse errors also give false.
     */
    public static boolean isValidJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JsonReader reader = new JsonReader(new StringReader(json));
                reader.setLenient(false);
                gson.getAdapter(JsonElement.class).read(reader);
                return reader.peek() == JsonToken.END_DOCUMENT;
            }
        } catch (IOException | com.google.gson.JsonParseException ignored) {
        }
        return false;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Takes a Type so generic targets such as a list of a given class can be parsed, which a Class
     * cannot express.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    /**
     * Converts the object to JSON (a String is taken as JSON already), then the JSON to an object
     * of the given class.
     */
    public static <T> T convert(Object o, Class<T> clazz) {
        return fromJson(o instanceof String ? (String) o : toJson(o), clazz);
    }
}

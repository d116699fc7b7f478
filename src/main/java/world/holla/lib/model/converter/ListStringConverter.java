/*
 * Stores a List<String> as a JSON array string. A list that can't be serialized is written as an
 * empty string, and a null column or text that isn't a JSON string list reads back as a new empty
 * ArrayList.
 */
package world.holla.lib.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

import world.holla.lib.util.JsonUtils;

public class ListStringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return JsonUtils.toJson(entityProperty).or("");
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return new ArrayList<>();
        }

        // The anonymous TypeReference keeps the List<String> element type for Jackson at runtime.
        return JsonUtils.fromJson(databaseValue, new TypeReference<List<String>>() {
        }).or(new ArrayList<>());
    }
}

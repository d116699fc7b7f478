/*
 * Stores a Command property as JSON text through JsonUtils. A null column or unparseable JSON
 * reads back as null, and a Command that can't be serialized is written as null.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.Command;
import world.holla.lib.util.JsonUtils;

public class CommandConverter implements PropertyConverter<Command, String> {

    @Override
    public String convertToDatabaseValue(Command entityProperty) {
        return JsonUtils.toJson(entityProperty).orNull();
    }

    @Override
    public Command convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }

        return JsonUtils.fromJson(databaseValue, Command.class).orNull();
    }
}

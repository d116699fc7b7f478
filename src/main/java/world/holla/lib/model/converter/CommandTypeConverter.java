/*
 * Stores CommandType as its integer code. A null column reads as UnknownCommand, as does any
 * unmatched code, via CommandType.of.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.type.CommandType;

public class CommandTypeConverter implements PropertyConverter<CommandType, Integer> {

    @Override
    public Integer convertToDatabaseValue(CommandType entityProperty) {
        // A null CommandType makes getCode throw NullPointerException.
        return entityProperty.getCode();
    }

    @Override
    public CommandType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return CommandType.UnknownCommand;
        }

        return CommandType.of(databaseValue);
    }
}

/*
 * Stores PendingMessageType as its integer code. A null column reads as UnknownMessage, and
 * PendingMessageType.of also maps any unmatched code to UnknownMessage.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.type.PendingMessageType;

public class PendingMessageTypeConverter implements PropertyConverter<PendingMessageType, Integer> {

    @Override
    public Integer convertToDatabaseValue(PendingMessageType entityProperty) {
        // A null PendingMessageType makes getCode throw NullPointerException.
        return entityProperty.getCode();
    }

    @Override
    public PendingMessageType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return PendingMessageType.UnknownMessage;
        }

        return PendingMessageType.of(databaseValue);
    }
}

/*
 * Stores MessageType as its integer code. A null column reads as UnknownMessage, as does any
 * unmatched code, via MessageType.of.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.type.MessageType;

public class MessageTypeConverter implements PropertyConverter<MessageType, Integer> {

    @Override
    public Integer convertToDatabaseValue(MessageType entityProperty) {
        // A null MessageType makes getCode throw NullPointerException.
        return entityProperty.getCode();
    }

    @Override
    public MessageType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return MessageType.UnknownMessage;
        }

        return MessageType.of(databaseValue);
    }
}

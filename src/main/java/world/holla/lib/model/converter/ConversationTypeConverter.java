/*
 * Stores ConversationType as its integer code. A null column reads as UnknownConversation, and
 * ConversationType.of also maps any unmatched code to UnknownConversation.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.type.ConversationType;

public class ConversationTypeConverter implements PropertyConverter<ConversationType, Integer> {

    @Override
    public Integer convertToDatabaseValue(ConversationType entityProperty) {
        // A null ConversationType makes getCode throw NullPointerException.
        return entityProperty.getCode();
    }

    @Override
    public ConversationType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return ConversationType.UnknownConversation;
        }

        return ConversationType.of(databaseValue);
    }
}

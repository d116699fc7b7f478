/*
 * Stores a Message property as JSON text through JsonUtils. A null column or unparseable JSON
 * reads back as null, and a Message that can't be serialized is written as null.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.Message;
import world.holla.lib.util.JsonUtils;

public class MessageConverter implements PropertyConverter<Message, String> {

    @Override
    public String convertToDatabaseValue(Message entityProperty) {
        return JsonUtils.toJson(entityProperty).orNull();
    }

    @Override
    public Message convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }

        return JsonUtils.fromJson(databaseValue, Message.class).orNull();
    }
}

/*
 * Describes the PendingMessage entity to ObjectBox: its name and entity id, its class, the factory
 * that builds PendingMessageCursor, the id getter and one Property per stored field.
 * PendingMessageCursor reads its column ids from these static Property objects. The interface
 * methods return the same static values. Fields held as a List, a PendingMessageType, a Message or
 * a Command are declared with a converter class and their custom type, so the store keeps them as
 * String or int columns.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.CommandConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.converter.MessageConverter;
import world.holla.lib.model.converter.PendingMessageTypeConverter;
import world.holla.lib.model.type.PendingMessageType;

/**
 * Properties for entity "PendingMessage".
 */
public final class PendingMessage_ implements EntityInfo<PendingMessage> {

    public static final String __DB_NAME = "PendingMessage";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "PendingMessage";
    public static final Class<PendingMessage> __ENTITY_CLASS = PendingMessage.class;
    public static final CursorFactory<PendingMessage> __CURSOR_FACTORY = new PendingMessageCursor.Factory();

    static final PendingMessageIdGetter __ID_GETTER = new PendingMessageIdGetter();

    /**
     * This must come before the Property fields below, which pass it in, because static fields
     * initialise in text order and moving it lower would hand them null.
     */
    public final static PendingMessage_ __INSTANCE = new PendingMessage_();

    /**
     * The first number matches the property's position in __ALL_PROPERTIES, 0 to 7, and the second
     * is the id PendingMessageCursor reads through .id. The true flag marks this as the entity's
     * id property.
     */
    public final static Property<PendingMessage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PendingMessage> currentUid = new Property<>(__INSTANCE, 1, 9, String.class, "currentUid");

    public final static Property<PendingMessage> recipientUids = new Property<>(__INSTANCE, 2, 13, String.class, "recipientUids", false, "recipientUids", ListStringConverter.class, List.class);

    public final static Property<PendingMessage> type = new Property<>(__INSTANCE, 3, 11, int.class, "type", false, "type", PendingMessageTypeConverter.class, PendingMessageType.class);

    public final static Property<PendingMessage> message = new Property<>(__INSTANCE, 4, 3, String.class, "message", false, "message", MessageConverter.class, Message.class);

    public final static Property<PendingMessage> command = new Property<>(__INSTANCE, 5, 12, String.class, "command", false, "command", CommandConverter.class, Command.class);

    public final static Property<PendingMessage> createdAt = new Property<>(__INSTANCE, 6, 7, Date.class, "createdAt");

    public final static Property<PendingMessage> retries = new Property<>(__INSTANCE, 7, 6, int.class, "retries");

    /**
     * Listed in the same order as each property's first number.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PendingMessage>[] __ALL_PROPERTIES = new Property[]{
            id,
            currentUid,
            recipientUids,
            type,
            message,
            command,
            createdAt,
            retries
    };

    public final static Property<PendingMessage> __ID_PROPERTY = id;

    @Override
    public Property<PendingMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<PendingMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<PendingMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<PendingMessage> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<PendingMessage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Returns a literal that repeats __DB_NAME instead of reading it, and getEntityId likewise
        // repeats __ENTITY_ID, so an edit to one needs the same edit in the other.
        return "PendingMessage";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public String getEntityName() {
        return "PendingMessage";
    }

    @SuppressWarnings("unchecked")
    static final class PendingMessageIdGetter implements IdGetter<PendingMessage> {
        @Override
        public long getId(PendingMessage object) {
            return object.getId();
        }
    }

}

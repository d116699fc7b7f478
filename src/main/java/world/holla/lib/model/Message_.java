/*
 * Describes the Message entity to ObjectBox: its name and entity id, one Property per stored
 * field, the id getter and the cursor factory. MessageCursor reads its property ids from here. The
 * entity id and property ids must match those declared for Message in MyObjectBox.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

import world.holla.lib.model.converter.MessageTypeConverter;
import world.holla.lib.model.type.MessageType;

/**
 * Properties for entity "Message".
 */
public final class Message_ implements EntityInfo<Message> {
    public final static Class<Message> __ENTITY_CLASS = Message.class;
    public static final String __DB_NAME = "Message";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Message";
    public final static CursorFactory<Message> __CURSOR_FACTORY = new MessageCursor.Factory();

    /**
     * Delegates to Message.getId, so the store sees the derived id of an unsaved message rather
     * than the raw field.
     */
    static final MessageIdGetter __ID_GETTER = new MessageIdGetter();

    static final class MessageIdGetter implements IdGetter<Message> {
        @Override
        public long getId(Message entity) {
            long id = entity.getId();
            return id;
        }
    }

    /**
     * Created before the Property fields below, which all pass it as their owner, because static
     * fields initialize in textual order.
     */
    public final static Message_ __INSTANCE = new Message_();

    /**
     * The first number is the property's position in __ALL_PROPERTIES and the second is its id in
     * the model. For example, senderUid sits at position 5 but has id 16, matching property 16 of
     * Message in MyObjectBox.
     */
    public final static Property<Message> id =
            new Property<>(Message_.__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Message> messageId =
            new Property<>(Message_.__INSTANCE, 1, 2, String.class, "messageId");

    public final static Property<Message> localConversationId =
            new Property<>(Message_.__INSTANCE, 2, 12, long.class, "localConversationId");

    public final static Property<Message> conversationId =
            new Property<>(Message_.__INSTANCE, 3, 3, String.class, "conversationId");

    /**
     * Kept in the store as an int and mapped to and from MessageType by MessageTypeConverter, the
     * same converter MessageCursor uses when writing.
     */
    public final static Property<Message> type =
            new Property<>(Message_.__INSTANCE, 4, 4, int.class, "type", false, "type", MessageTypeConverter.class, MessageType.class);

    public final static Property<Message> senderUid =
            new Property<>(Message_.__INSTANCE, 5, 16, String.class, "senderUid");

    public final static Property<Message> content =
            new Property<>(Message_.__INSTANCE, 6, 6, String.class, "content");

    public final static Property<Message> extras =
            new Property<>(Message_.__INSTANCE, 7, 7, String.class, "extras");

    public final static Property<Message> createdAt =
            new Property<>(Message_.__INSTANCE, 8, 8, Date.class, "createdAt");

    public final static Property<Message> currentUid =
            new Property<>(Message_.__INSTANCE, 9, 15, String.class, "currentUid");

    /**
     * isLocal has no entry, so it is not part of the stored entity.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Message>[] __ALL_PROPERTIES =
            new Property[]{id, messageId, localConversationId, conversationId, type, senderUid, content, extras, createdAt, currentUid};

    @Override
    public Property<Message>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Message> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Message> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Message> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Repeats __ENTITY_ID as a literal, so both must change together with Message's entity id
        // in MyObjectBox.
        return 1;
    }

    public Property<Message> getIdProperty() {
        return __ID_PROPERTY;
    }

    public final static Property<Message> __ID_PROPERTY = id;

}

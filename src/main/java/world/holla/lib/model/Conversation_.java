/*
 * Provides ObjectBox with the metadata for the Conversation entity. It describes eleven columns
 * with their ordinals, property ids and converters, plus the cursor factory and id getter used for
 * reads and writes. Ordinals follow field order 0 to 10, while the property ids do not:
 * currentUid, targetUid and latestMessageId carry 13, 14 and 15. The type column goes through
 * ConversationTypeConverter and users through ListStringConverter; the dates and unread count are
 * stored directly. Static fields rely on textual initialization order: __INSTANCE first, then the
 * properties, then the array and id property that reference them.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.ConversationTypeConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.type.ConversationType;

/**
 * Properties for entity "Conversation". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Conversation_ implements EntityInfo<Conversation> {

    @Override
    public Property<Conversation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Conversation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Conversation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Conversation> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Conversation> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final String __DB_NAME = "Conversation";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Conversation";

    /** Holds a reference to the entity class (type) for convenience. */
    public static final Class<Conversation> __ENTITY_CLASS = Conversation.class;

    /**
     * Must be initialized before the Property fields below, since each one receives it as its
     * owning entity.
     */
    public final static Conversation_ __INSTANCE = new Conversation_();

    public final static Property<Conversation> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Conversation> conversationId =
            new Property<>(__INSTANCE, 1, 2, String.class, "conversationId");

    /**
     * Ordinal 2 reflects the position among the fields, while 13 is the property id; the two
     * numbers are independent of each other.
     */
    public final static Property<Conversation> currentUid =
            new Property<>(__INSTANCE, 2, 13, String.class, "currentUid");

    public final static Property<Conversation> targetUid =
            new Property<>(__INSTANCE, 3, 14, String.class, "targetUid");

    /**
     * Persisted as an int; ConversationTypeConverter maps it to and from ConversationType.
     */
    public final static Property<Conversation> type =
            new Property<>(__INSTANCE, 4, 3, int.class, "type", false, "type", ConversationTypeConverter.class, ConversationType.class);

    /**
     * The whole List<String> is held in a single String column, converted by ListStringConverter;
     * List.class is the entity-side type.
     */
    public final static Property<Conversation> users =
            new Property<>(__INSTANCE, 5, 4, String.class, "users", false, "users", ListStringConverter.class, List.class);

    public final static Property<Conversation> lastReadAt =
            new Property<>(__INSTANCE, 6, 5, Date.class, "lastReadAt");

    public final static Property<Conversation> unread =
            new Property<>(__INSTANCE, 7, 6, int.class, "unread");

    public final static Property<Conversation> latestMessageId =
            new Property<>(__INSTANCE, 8, 15, String.class, "latestMessageId");

    public final static Property<Conversation> createdAt =
            new Property<>(__INSTANCE, 9, 7, Date.class, "createdAt");

    public final static Property<Conversation> updatedAt =
            new Property<>(__INSTANCE, 10, 8, Date.class, "updatedAt");

    /**
     * Entries are listed in ordinal order, 0 through 10.
     */
    public final static Property<Conversation>[] __ALL_PROPERTIES = new Property[]{
            id,
            conversationId,
            currentUid,
            targetUid,
            type,
            users,
            lastReadAt,
            unread,
            latestMessageId,
            createdAt,
            updatedAt
    };

    public final static Property<Conversation> __ID_PROPERTY = id;

    public final static CursorFactory<Conversation> __CURSOR_FACTORY = new ConversationCursor.Factory();

    static final ConversationIdGetter __ID_GETTER = new ConversationIdGetter();

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Delegates to Conversation.getId, so for a conversation whose stored id is 0 but whose uids
     * validate, the store is given the derived hash rather than 0.
     */
    static final class ConversationIdGetter implements IdGetter<Conversation> {
        @Override
        public long getId(Conversation object) {
            return object.getId();
        }
    }
}

/*
 * Writes Message entities into the ObjectBox store. put reads each property, pairs it with the
 * property id declared in Message_, and hands the values to two native collect calls, the second
 * of which returns the stored id. The Factory lets the store create this cursor for a transaction,
 * and Message_ exposes that Factory as its cursor factory.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

import world.holla.lib.model.converter.MessageTypeConverter;
import world.holla.lib.model.type.MessageType;

/**
 * Cursor for Message.
 */
public final class MessageCursor extends Cursor<Message> {

    /**
     * Turns a MessageType into the int kept in the type column.
     */
    private final MessageTypeConverter typeConverter = new MessageTypeConverter();
    private final static Message_.MessageIdGetter ID_GETTER = Message_.__ID_GETTER;

    /**
     * These property ids come from Message_, so the values given to the native calls line up with
     * the model in MyObjectBox.
     */
    private final static int __ID_messageId = Message_.messageId.id;
    private final static int __ID_localConversationId = Message_.localConversationId.id;
    private final static int __ID_conversationId = Message_.conversationId.id;
    private final static int __ID_type = Message_.type.id;
    private final static int __ID_senderUid = Message_.senderUid.id;
    private final static int __ID_content = Message_.content.id;
    private final static int __ID_extras = Message_.extras.id;
    private final static int __ID_createdAt = Message_.createdAt.id;
    private final static int __ID_currentUid = Message_.currentUid.id;

    public MessageCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, Message_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Message entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Message entity) {
        String messageId = entity.getMessageId();
        // A property id of 0 tells the native call to skip that slot, which is how a null string
        // is left out of the record.
        int __id1 = messageId != null ? __ID_messageId : 0;
        String conversationId = entity.getConversationId();
        int __id2 = conversationId != null ? __ID_conversationId : 0;
        String senderUid = entity.getSenderUid();
        int __id4 = senderUid != null ? __ID_senderUid : 0;
        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;

        // The first call begins the record with key 0 and the four leading strings. The second
        // call carries the entity's id and completes the record.
        collect400000(this.cursor, 0, 1,
                __id1, messageId, __id2, conversationId, __id4, senderUid, __id5, content);

        String extras = entity.getExtras();
        int __id6 = extras != null ? __ID_extras : 0;
        String currentUid = entity.getCurrentUid();
        int __id9 = currentUid != null ? __ID_currentUid : 0;
        Date createdAt = entity.getCreatedAt();
        int __id8 = createdAt != null ? __ID_createdAt : 0;
        MessageType type = entity.getType();
        int __id7 = type != null ? __ID_type : 0;

        // entity.getId() is the stored id, the id derived in Message.getId, or 0, in which case
        // the store assigns a new one. localConversationId is always written because it is a
        // primitive. createdAt goes in as epoch milliseconds, and the 0/null pairs fill unused
        // slots.
        long id = collect313311(this.cursor, entity.getId(), 2,
                __id6, extras, __id9, currentUid, 0, null, 0, null,
                __ID_localConversationId, entity.getLocalConversationId(),
                __id8, __id8 != 0 ? createdAt.getTime() : 0,
                __id7, __id7 != 0 ? typeConverter.convertToDatabaseValue(type) : 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the id back makes a later put of the same object update this record.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Message> {
        @Override
        public Cursor<Message> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MessageCursor(tx, cursor, boxStore);
        }
    }
}

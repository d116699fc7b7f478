/*
 * Writes PendingMessage objects into the ObjectBox store. The nested Factory, exposed through
 * PendingMessage_, builds the cursor, and the property ids are read from PendingMessage_ once when
 * the class loads. put turns the list, message, command and type fields into their stored forms
 * with this cursor's own converters. It then hands the values to the native collector in two
 * calls. The id the store returns is set back on the entity, so after put the object and its
 * stored row share one id.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.CommandConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.converter.MessageConverter;
import world.holla.lib.model.converter.PendingMessageTypeConverter;
import world.holla.lib.model.type.PendingMessageType;

public final class PendingMessageCursor extends Cursor<PendingMessage> {
    /**
     * Shared getter from PendingMessage_, so getId here resolves ids the same way the metadata
     * class does.
     */
    private static final PendingMessage_.PendingMessageIdGetter ID_GETTER = PendingMessage_.__ID_GETTER;

    /**
     * Each cursor has its own converter instances rather than static ones, and put calls each
     * converter only when its field is non-null.
     */
    private final ListStringConverter recipientUidsConverter = new ListStringConverter();

    private final PendingMessageTypeConverter typeConverter = new PendingMessageTypeConverter();

    private final MessageConverter messageConverter = new MessageConverter();

    private final CommandConverter commandConverter = new CommandConverter();

    /**
     * Property ids are copied from the metadata once, and put passes them to the collector to say
     * which column each value fills.
     */
    private static final int __ID_currentUid = PendingMessage_.currentUid.id;
    private static final int __ID_recipientUids = PendingMessage_.recipientUids.id;
    private static final int __ID_type = PendingMessage_.type.id;
    private static final int __ID_message = PendingMessage_.message.id;
    private static final int __ID_command = PendingMessage_.command.id;
    private static final int __ID_createdAt = PendingMessage_.createdAt.id;
    private static final int __ID_retries = PendingMessage_.retries.id;

    public PendingMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PendingMessage_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PendingMessage entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PendingMessage entity) {
        String currentUid = entity.currentUid;
        // A null field gets id 0, which tells the collector to skip that slot, so the null is left
        // unwritten rather than stored as an empty value.
        int __id2 = currentUid != null ? __ID_currentUid : 0;
        List<String> recipientUids = entity.recipientUids;
        int __id3 = recipientUids != null ? __ID_recipientUids : 0;
        Message message = entity.message;
        int __id5 = message != null ? __ID_message : 0;
        Command command = entity.command;
        int __id6 = command != null ? __ID_command : 0;

        // String properties are written first; the entity id is assigned by the second call
        collect400000(this.cursor, 0, 1, __id2, currentUid, __id3, __id3 != 0 ? recipientUidsConverter.convertToDatabaseValue(recipientUids) : null, __id5, __id5 != 0 ? messageConverter.convertToDatabaseValue(message) : null, __id6, __id6 != 0 ? commandConverter.convertToDatabaseValue(command) : null);
        Date createdAt = entity.createdAt;
        int __id7 = createdAt != null ? __ID_createdAt : 0;
        PendingMessageType type = entity.type;
        int __id4 = type != null ? __ID_type : 0;

        // This final call passes the entity's current id, and an id of 0 makes the store assign a
        // new one. retries is written unconditionally because an int cannot be null. createdAt
        // goes in as epoch milliseconds and type as its converter's integer.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2, __id7, __id7 != 0 ? createdAt.getTime() : 0, __id4, __id4 != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0, __ID_retries, entity.retries, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PendingMessage> {
        @Override
        public Cursor<PendingMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PendingMessageCursor(tx, cursor, boxStore);
        }
    }
}

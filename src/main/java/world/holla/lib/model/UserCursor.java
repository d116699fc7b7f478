/*
 * Writes User objects to the ObjectBox store in a single native call, storing uid and lastSyncAt
 * and writing the assigned id back onto the entity. accessToken is not among the values put
 * passes.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class UserCursor extends Cursor<User> {
    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    private static final int __ID_uid = User_.uid.id;
    private static final int __ID_lastSyncAt = User_.lastSyncAt.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(User entity) {
        String uid = entity.getUid();
        // A null uid or lastSyncAt gets property id 0, so the collector skips it.
        int __id1 = uid != null ? __ID_uid : 0;

        Date lastSyncAt = entity.getLastSyncAt();
        int __id2 = lastSyncAt != null ? __ID_lastSyncAt : 0;

        // Unused slots get id 0 and empty values. lastSyncAt is stored as epoch milliseconds, and
        // an entity id of 0 makes the store assign a new one.
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, __id1, uid, 0, null, 0, null, 0, null, __id2, __id2 != 0 ? lastSyncAt.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }
}

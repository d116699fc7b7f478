/* Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), on arm64 only: no native library of the real store is served for Linux arm64 (pom.xml profile objectbox-arm64). An in-memory store with only the members the IM client calls. */
package io.objectbox;

/**
 * Base of the generated cursors. Their put() hands the values to the collect calls; here the
 * collect call that completes a put (flag 2) returns the object's id, assigning a new one for 0.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    private long complete(long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        return keyIfComplete != 0 ? keyIfComplete : boxStoreForEntities.boxFor(entityInfo.getEntityClass()).nextId();
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                                 int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return complete(keyIfComplete, flags);
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return complete(keyIfComplete, flags);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return complete(keyIfComplete, flags);
    }
}

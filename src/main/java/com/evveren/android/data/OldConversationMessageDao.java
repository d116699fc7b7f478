/*
 * Maps OldConversationMessage entities to rows of the OLD_CONVERSATION_MESSAGE table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema and its four composite
 * indexes. Both bindValues overloads write entity fields into statement parameters 1 to 18, and
 * both readEntity overloads read them back from cursor columns offset+0 to offset+17. One column
 * order is shared by the CREATE TABLE text, the bind calls, the cursor reads and the Properties
 * ordinals, so adding or reordering a column means editing all of them together. The key is the
 * nullable id, filled from the SQLite row id after insert.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OldConversationMessageDao extends AbstractDao<OldConversationMessage, Long> {
    /**
     * The same table name is also written as a literal inside the SQL strings below, so renaming
     * it means editing those literals too.
     */
    public static final String TABLENAME = "OLD_CONVERSATION_MESSAGE";
    public OldConversationMessageDao(DaoConfig config) {
        super(config);
    }

    public OldConversationMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The prefix in constraint is applied to the table and to every index statement, so with
     * ifNotExists true a second call on an existing schema succeeds instead of failing on the
     * first existing object.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable TEXT columns match the nullable object fields, and NOT NULL INTEGER columns
        // match primitive fields. The UNIQUE KEY column rejects a second row with the same
        // non-null key, while SQLite still allows any number of NULL keys.
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_CONVERSATION_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"SESSION\" TEXT," + // 2: session
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 3: currentUserId
                "\"SENDER_UID\" INTEGER NOT NULL ," + // 4: senderUid
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 5: createAt
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 6: readStatus
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 7: msgType
                "\"BODY\" TEXT," + // 8: body
                "\"PARAMETER\" TEXT," + // 9: parameter
                "\"CONV_ID\" TEXT," + // 10: convId
                "\"IS_READABLE_MESSAGE\" INTEGER NOT NULL ," + // 11: isReadableMessage
                "\"IM_SEND_UID\" TEXT," + // 12: imSendUid
                "\"IS_REWARD_COMPLETE\" INTEGER NOT NULL ," + // 13: isRewardComplete
                "\"GENDER_VERIFY_STATUS\" INTEGER NOT NULL ," + // 14: genderVerifyStatus
                "\"GENDER_VERIFY_ID\" INTEGER NOT NULL ," + // 15: genderVerifyId
                "\"IM_REMOTE_CONVERSATION_ID\" TEXT," + // 16: imRemoteConversationId
                "\"IM_LOCAL_CONVERSATION_ID\" INTEGER NOT NULL );"); // 17: imLocalConversationId
        // Each composite index helps only queries that constrain a leading prefix of its columns.
        // For example, this one covers filtering by SESSION and MSG_TYPE while ordering or ranging
        // on CREATE_AT.
        db.execSQL("CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_SESSION_MSG_TYPE_CREATE_AT ON \"OLD_CONVERSATION_MESSAGE\"" +
                " (\"SESSION\" ASC,\"MSG_TYPE\" ASC,\"CREATE_AT\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_CURRENT_USER_ID_MSG_TYPE_READ_STATUS_SENDER_UID ON \"OLD_CONVERSATION_MESSAGE\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MSG_TYPE\" ASC,\"READ_STATUS\" ASC,\"SENDER_UID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_CURRENT_USER_ID_MSG_TYPE_CREATE_AT ON \"OLD_CONVERSATION_MESSAGE\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MSG_TYPE\" ASC,\"CREATE_AT\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_SESSION_MSG_TYPE_READ_STATUS_SENDER_UID ON \"OLD_CONVERSATION_MESSAGE\"" +
                " (\"SESSION\" ASC,\"MSG_TYPE\" ASC,\"READ_STATUS\" ASC,\"SENDER_UID\" ASC);");
    }

    /**
     * In SQLite, dropping the table also drops the indexes that createTable built on it, so no
     * separate index drops are needed.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_CONVERSATION_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OldConversationMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound and therefore NULL, which lets AUTOINCREMENT assign the next row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(3, session);
        }
        stmt.bindLong(4, entity.getCurrentUserId());
        stmt.bindLong(5, entity.getSenderUid());
        stmt.bindLong(6, entity.getCreateAt());
        stmt.bindLong(7, entity.getReadStatus());
        stmt.bindLong(8, entity.getMsgType());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(9, body);
        }

        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(10, parameter);
        }

        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(11, convId);
        }
        // Booleans are stored as 1 or 0. readEntity turns them back with getShort != 0, so any
        // nonzero stored value reads as true.
        stmt.bindLong(12, entity.getIsReadableMessage() ? 1L: 0L);

        String imSendUid = entity.getImSendUid();
        if (imSendUid != null) {
            stmt.bindString(13, imSendUid);
        }
        stmt.bindLong(14, entity.getIsRewardComplete() ? 1L: 0L);
        stmt.bindLong(15, entity.getGenderVerifyStatus());
        stmt.bindLong(16, entity.getGenderVerifyId());

        String imRemoteConversationId = entity.getImRemoteConversationId();
        if (imRemoteConversationId != null) {
            stmt.bindString(17, imRemoteConversationId);
        }
        stmt.bindLong(18, entity.getImLocalConversationId());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldConversationMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(3, session);
        }
        stmt.bindLong(4, entity.getCurrentUserId());
        stmt.bindLong(5, entity.getSenderUid());
        stmt.bindLong(6, entity.getCreateAt());
        stmt.bindLong(7, entity.getReadStatus());
        stmt.bindLong(8, entity.getMsgType());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(9, body);
        }

        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(10, parameter);
        }

        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(11, convId);
        }
        stmt.bindLong(12, entity.getIsReadableMessage() ? 1L: 0L);

        String imSendUid = entity.getImSendUid();
        if (imSendUid != null) {
            stmt.bindString(13, imSendUid);
        }
        stmt.bindLong(14, entity.getIsRewardComplete() ? 1L: 0L);
        stmt.bindLong(15, entity.getGenderVerifyStatus());
        stmt.bindLong(16, entity.getGenderVerifyId());

        String imRemoteConversationId = entity.getImRemoteConversationId();
        if (imRemoteConversationId != null) {
            stmt.bindString(17, imRemoteConversationId);
        }
        stmt.bindLong(18, entity.getImLocalConversationId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OldConversationMessage readEntity(Cursor cursor, int offset) {
        OldConversationMessage entity = new OldConversationMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // session
            cursor.getLong(offset + 3), // currentUserId
            cursor.getLong(offset + 4), // senderUid
            cursor.getLong(offset + 5), // createAt
            cursor.getInt(offset + 6), // readStatus
            cursor.getInt(offset + 7), // msgType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // body
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // parameter
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // convId
            cursor.getShort(offset + 11) != 0, // isReadableMessage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imSendUid
            cursor.getShort(offset + 13) != 0, // isRewardComplete
            cursor.getInt(offset + 14), // genderVerifyStatus
            cursor.getInt(offset + 15), // genderVerifyId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imRemoteConversationId
            cursor.getLong(offset + 17) // imLocalConversationId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OldConversationMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSession(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentUserId(cursor.getLong(offset + 3));
        entity.setSenderUid(cursor.getLong(offset + 4));
        entity.setCreateAt(cursor.getLong(offset + 5));
        entity.setReadStatus(cursor.getInt(offset + 6));
        entity.setMsgType(cursor.getInt(offset + 7));
        entity.setBody(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParameter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setConvId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsReadableMessage(cursor.getShort(offset + 11) != 0);
        entity.setImSendUid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsRewardComplete(cursor.getShort(offset + 13) != 0);
        entity.setGenderVerifyStatus(cursor.getInt(offset + 14));
        entity.setGenderVerifyId(cursor.getInt(offset + 15));
        entity.setImRemoteConversationId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImLocalConversationId(cursor.getLong(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(OldConversationMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OldConversationMessage entity) {
        if(entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(OldConversationMessage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity OldConversationMessage.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Key = new Property(1, String.class, "key", false, "KEY");
        public static final Property Session = new Property(2, String.class, "session", false, "SESSION");
        public static final Property CurrentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public static final Property SenderUid = new Property(4, long.class, "senderUid", false, "SENDER_UID");
        public static final Property CreateAt = new Property(5, long.class, "createAt", false, "CREATE_AT");
        public static final Property ReadStatus = new Property(6, int.class, "readStatus", false, "READ_STATUS");
        public static final Property MsgType = new Property(7, int.class, "msgType", false, "MSG_TYPE");
        public static final Property Body = new Property(8, String.class, "body", false, "BODY");
        public static final Property Parameter = new Property(9, String.class, "parameter", false, "PARAMETER");
        public static final Property ConvId = new Property(10, String.class, "convId", false, "CONV_ID");
        public static final Property IsReadableMessage = new Property(11, boolean.class, "isReadableMessage", false, "IS_READABLE_MESSAGE");
        public static final Property ImSendUid = new Property(12, String.class, "imSendUid", false, "IM_SEND_UID");
        public static final Property IsRewardComplete = new Property(13, boolean.class, "isRewardComplete", false, "IS_REWARD_COMPLETE");
        public static final Property GenderVerifyStatus = new Property(14, int.class, "genderVerifyStatus", false, "GENDER_VERIFY_STATUS");
        public static final Property GenderVerifyId = new Property(15, int.class, "genderVerifyId", false, "GENDER_VERIFY_ID");
        public static final Property ImRemoteConversationId = new Property(16, String.class, "imRemoteConversationId", false, "IM_REMOTE_CONVERSATION_ID");
        public static final Property ImLocalConversationId = new Property(17, long.class, "imLocalConversationId", false, "IM_LOCAL_CONVERSATION_ID");
    }

}

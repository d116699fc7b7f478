/*
 * Maps OldRelationUser to the OLD_RELATION_USER SQLite table for greenDAO. It creates and drops
 * the table and its two indexes, binds an entity's fields into insert and update statements, and
 * rebuilds entities from cursor rows. Column positions tie everything together: Properties
 * ordinals, the CREATE TABLE column order, cursor offsets in readEntity and statement bind indexes
 * (ordinal plus one) must all agree. Adding or moving a column therefore means changing each of
 * them together. The primary key is the nullable Long id, filled in from the SQLite row id after
 * insert.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type Long matches OldRelationUser's nullable id; entities with a null id have no key
 * yet.
 */
public class OldRelationUserDao extends AbstractDao<OldRelationUser, Long> {

    /**
     * Table name used by greenDAO; the SQL strings below repeat it literally, so a rename must
     * change both.
     */
    public static final String TABLENAME = "OLD_RELATION_USER";

    public OldRelationUserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also receives the session this DAO belongs to.
     */
    public OldRelationUserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity OldRelationUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * An ordinal is the column's position in the table and in every row read from a cursor.
         * Only Id is marked as primary key, and it maps to the "_id" column rather than an
         * upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as primitive long, so readEntity reads it without a null check and bindValues
         * always binds it.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property MiniAvatar = new Property(3, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property FirstName = new Property(5, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Country = new Property(8, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(9, String.class, "city", false, "CITY");
        public final static Property Money = new Property(10, int.class, "money", false, "MONEY");
        /**
         * Booleans are stored as INTEGER 0 or 1 and read back as nonzero-means-true.
         */
        public final static Property IsBanned = new Property(11, boolean.class, "isBanned", false, "IS_BANNED");
        public final static Property InstagramId = new Property(12, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property SnapchatId = new Property(13, String.class, "snapchatId", false, "SNAPCHAT_ID");
        public final static Property Score = new Property(14, int.class, "score", false, "SCORE");
        public final static Property RelationshipType = new Property(15, int.class, "relationshipType", false, "RELATIONSHIP_TYPE");
        public final static Property PayMessageStatusWithCurrentUser = new Property(16, int.class, "payMessageStatusWithCurrentUser", false, "PAY_MESSAGE_STATUS_WITH_CURRENT_USER");
        /**
         * Ordinal 17 puts this column after the pay-message status, unlike the Parcel layout where
         * it follows instagramId.
         */
        public final static Property InviteChannel = new Property(17, int.class, "inviteChannel", false, "INVITE_CHANNEL");
        public final static Property CurrentUserId = new Property(18, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property LastDeletedAt = new Property(19, long.class, "lastDeletedAt", false, "LAST_DELETED_AT");
        public final static Property IsMute = new Property(20, boolean.class, "isMute", false, "IS_MUTE");
        public final static Property Session = new Property(21, String.class, "session", false, "SESSION");
        public final static Property RoomId = new Property(22, String.class, "roomId", false, "ROOM_ID");
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes into CREATE TABLE and both CREATE INDEX statements. With
        // ifNotExists true, a second call leaves existing objects in place instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields become NOT NULL columns and object fields become nullable TEXT or
        // INTEGER. UID is UNIQUE over the whole table, so two rows with the same uid cannot
        // coexist even under different CURRENT_USER_ID values.
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_RELATION_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 1: uid
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"MINI_AVATAR\" TEXT," + // 3: miniAvatar
                "\"GENDER\" TEXT," + // 4: gender
                "\"FIRST_NAME\" TEXT," + // 5: firstName
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"NAME\" TEXT," + // 7: name
                "\"COUNTRY\" TEXT," + // 8: country
                "\"CITY\" TEXT," + // 9: city
                "\"MONEY\" INTEGER NOT NULL ," + // 10: money
                "\"IS_BANNED\" INTEGER NOT NULL ," + // 11: isBanned
                "\"INSTAGRAM_ID\" TEXT," + // 12: instagramId
                "\"SNAPCHAT_ID\" TEXT," + // 13: snapchatId
                "\"SCORE\" INTEGER NOT NULL ," + // 14: score
                "\"RELATIONSHIP_TYPE\" INTEGER NOT NULL ," + // 15: relationshipType
                "\"PAY_MESSAGE_STATUS_WITH_CURRENT_USER\" INTEGER NOT NULL ," + // 16: payMessageStatusWithCurrentUser
                "\"INVITE_CHANNEL\" INTEGER NOT NULL ," + // 17: inviteChannel
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 18: currentUserId
                "\"LAST_DELETED_AT\" INTEGER NOT NULL ," + // 19: lastDeletedAt
                "\"IS_MUTE\" INTEGER NOT NULL ," + // 20: isMute
                "\"SESSION\" TEXT," + // 21: session
                "\"ROOM_ID\" TEXT);"); // 22: roomId
        // A composite index led by CURRENT_USER_ID. It serves lookups on the current user alone,
        // on current user plus relationship type, or on all three columns, but not on relationship
        // type alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_OLD_RELATION_USER_CURRENT_USER_ID_RELATIONSHIP_TYPE_PAY_MESSAGE_STATUS_WITH_CURRENT_USER ON \"OLD_RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"RELATIONSHIP_TYPE\" ASC,\"PAY_MESSAGE_STATUS_WITH_CURRENT_USER\" ASC);");
        // Rejects a second row for the same current user and uid pair.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OLD_RELATION_USER_CURRENT_USER_ID_UID ON \"OLD_RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"UID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table is an SQL error; the table's indexes are
        // dropped with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_RELATION_USER\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OldRelationUser entity) {
        // Resets every parameter to NULL first, because the null checks below only skip binding.
        // Without this reset, a reused statement would keep the previous entity's value for a
        // field that is now null.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, letting SQLite assign the next AUTOINCREMENT key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // Bind indexes are 1-based, one more than the Properties ordinal: uid has ordinal 1 and
        // binds at 2.
        stmt.bindLong(2, entity.getUid());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(4, miniAvatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
        stmt.bindLong(11, entity.getMoney());
        // The flag is stored as 1 or 0 to fit the INTEGER NOT NULL column.
        stmt.bindLong(12, entity.getIsBanned() ? 1L : 0L);

        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(13, instagramId);
        }

        String snapchatId = entity.getSnapchatId();
        if (snapchatId != null) {
            stmt.bindString(14, snapchatId);
        }
        stmt.bindLong(15, entity.getScore());
        stmt.bindLong(16, entity.getRelationshipType());
        stmt.bindLong(17, entity.getPayMessageStatusWithCurrentUser());
        // inviteChannel binds at 18 (ordinal 17), matching its column position rather than its
        // place among the entity's fields.
        stmt.bindLong(18, entity.getInviteChannel());
        stmt.bindLong(19, entity.getCurrentUserId());
        stmt.bindLong(20, entity.getLastDeletedAt());
        stmt.bindLong(21, entity.getIsMute() ? 1L : 0L);

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(22, session);
        }

        // The last column, ordinal 22, binds at 23, the highest index used here.
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(23, roomId);
        }
    }

    /** @inheritdoc */
    @Override
    public OldRelationUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose parameter order equals the
        // column order. The offset is where this entity's columns start in the row, so column n is
        // read at offset plus n. Nullable columns are checked with isNull first, since getLong and
        // getInt would turn NULL into 0; NOT NULL columns are read directly.
        OldRelationUser entity = new OldRelationUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // miniAvatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
                cursor.getInt(offset + 10), // money
                cursor.getShort(offset + 11) != 0, // isBanned
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // instagramId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // snapchatId
                cursor.getInt(offset + 14), // score
                cursor.getInt(offset + 15), // relationshipType
                cursor.getInt(offset + 16), // payMessageStatusWithCurrentUser
                cursor.getInt(offset + 17), // inviteChannel
                cursor.getLong(offset + 18), // currentUserId
                cursor.getLong(offset + 19), // lastDeletedAt
                cursor.getShort(offset + 20) != 0, // isMute
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // session
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // roomId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OldRelationUser entity, int offset) {
        // Fills an existing instance instead of creating one, overwriting all 23 fields from the
        // same offsets as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMiniAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMoney(cursor.getInt(offset + 10));
        // Reads the 0 or 1 stored by bindValues and turns any nonzero value into true.
        entity.setIsBanned(cursor.getShort(offset + 11) != 0);
        entity.setInstagramId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSnapchatId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScore(cursor.getInt(offset + 14));
        entity.setRelationshipType(cursor.getInt(offset + 15));
        entity.setPayMessageStatusWithCurrentUser(cursor.getInt(offset + 16));
        entity.setInviteChannel(cursor.getInt(offset + 17));
        entity.setCurrentUserId(cursor.getLong(offset + 18));
        entity.setLastDeletedAt(cursor.getLong(offset + 19));
        entity.setIsMute(cursor.getShort(offset + 20) != 0);
        entity.setSession(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRoomId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OldRelationUser entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value, so writing it back
        // makes the entity's key match its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OldRelationUser entity) {
        // Returns null for a null entity as well as for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OldRelationUser entity) {
        // An entity with a null id counts as not yet stored; the entity itself must be non-null
        // here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the start of the entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets the base class update rows of this entity by key.
        return true;
    }
    
    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement. The two
     * must keep identical indexes and null handling, or a stored row would differ depending on
     * which statement type wrote it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldRelationUser entity) {
        // Clears the parameters of a possibly reused statement so that skipped nulls bind as NULL,
        // as in the other overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The Long unboxes here; the null check before it prevents a NullPointerException.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(4, miniAvatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
        stmt.bindLong(11, entity.getMoney());
        stmt.bindLong(12, entity.getIsBanned() ? 1L : 0L);

        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(13, instagramId);
        }

        String snapchatId = entity.getSnapchatId();
        if (snapchatId != null) {
            stmt.bindString(14, snapchatId);
        }
        stmt.bindLong(15, entity.getScore());
        stmt.bindLong(16, entity.getRelationshipType());
        stmt.bindLong(17, entity.getPayMessageStatusWithCurrentUser());
        stmt.bindLong(18, entity.getInviteChannel());
        stmt.bindLong(19, entity.getCurrentUserId());
        stmt.bindLong(20, entity.getLastDeletedAt());
        stmt.bindLong(21, entity.getIsMute() ? 1L : 0L);

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(22, session);
        }

        String roomId = entity.getRoomId();
        if (roomId != null) {
            // Parameter 23 is the ROOM_ID column, matching ordinal 22 in Properties.
            stmt.bindString(23, roomId);
        }
    }
}

/*
 * Maps FriendRequest objects to rows of the SQLite table FRIEND_REQUEST through greenDAO's
 * AbstractDao, keyed by the nullable Long id in the _id column. Properties fixes each field's
 * ordinal, which is at once its column position in createTable, its cursor offset in both
 * readEntity methods and, plus one, its bind index in both bindValues methods, so these must
 * change together. createTable and dropTable manage the schema, bindValues turns an entity into
 * statement parameters, readEntity turns a cursor row back into an entity, and
 * updateKeyAfterInsert copies the new rowid into the entity after an insert.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FRIEND_REQUEST".
 */
public class FriendRequestDao extends AbstractDao<FriendRequest, Long> {

    public static final String TABLENAME = "FRIEND_REQUEST";

    /**
     * Properties of entity FriendRequest.
     */
    public static class Properties {
        /**
         * Only property flagged as the primary key, and the only one mapped to a lower-case column
         * name, _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        public final static Property Banned = new Property(3, boolean.class, "banned", false, "BANNED");
        public final static Property Praise = new Property(4, int.class, "praise", false, "PRAISE");
        public final static Property FirstName = new Property(5, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property Avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property City = new Property(9, String.class, "city", false, "CITY");
        public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property Money = new Property(11, int.class, "money", false, "MONEY");
        public final static Property MiniAvatar = new Property(12, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property InstagramId = new Property(13, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property SnapchatId = new Property(14, String.class, "snapchatId", false, "SNAPCHAT_ID");
        public final static Property Session = new Property(15, String.class, "session", false, "SESSION");
        public final static Property CreateAt = new Property(16, int.class, "createAt", false, "CREATE_AT");
        public final static Property Source = new Property(17, int.class, "source", false, "SOURCE");
        public final static Property Status = new Property(18, int.class, "status", false, "STATUS");
        public final static Property CurrentUserId = new Property(19, long.class, "currentUserId", false, "CURRENT_USER_ID");
        /**
         * Boxed Boolean type makes this the one nullable non-text column besides the id.
         */
        public final static Property IsRead = new Property(20, Boolean.class, "isRead", false, "IS_READ");
    }


    public FriendRequestDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to the base class along with the config.
     */
    public FriendRequestDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix applies to both the table and the index below, so with ifNotExists true
        // a repeated call leaves an existing schema untouched instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns, while String, Long and Boolean fields allow NULL.
        // _id as INTEGER PRIMARY KEY AUTOINCREMENT is SQLite's rowid, so an insert with no id
        // bound receives a fresh value that is never reused. UID is UNIQUE on its own, so a plain
        // INSERT of a second row with the same uid fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_REQUEST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 1: uid
                "\"GENDER\" TEXT," + // 2: gender
                "\"BANNED\" INTEGER NOT NULL ," + // 3: banned
                "\"PRAISE\" INTEGER NOT NULL ," + // 4: praise
                "\"FIRST_NAME\" TEXT," + // 5: firstName
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"AVATAR\" TEXT," + // 8: avatar
                "\"CITY\" TEXT," + // 9: city
                "\"COUNTRY\" TEXT," + // 10: country
                "\"MONEY\" INTEGER NOT NULL ," + // 11: money
                "\"MINI_AVATAR\" TEXT," + // 12: miniAvatar
                "\"INSTAGRAM_ID\" TEXT," + // 13: instagramId
                "\"SNAPCHAT_ID\" TEXT," + // 14: snapchatId
                "\"SESSION\" TEXT," + // 15: session
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 16: createAt
                "\"SOURCE\" INTEGER NOT NULL ," + // 17: source
                "\"STATUS\" INTEGER NOT NULL ," + // 18: status
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 19: currentUserId
                "\"IS_READ\" INTEGER);"); // 20: isRead
        // Unique index over the (CURRENT_USER_ID, UID) pair, ascending on both columns.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FRIEND_REQUEST_CURRENT_USER_ID_UID" +
                " ON \"FRIEND_REQUEST\"" +
                " (\"CURRENT_USER_ID\" ASC,\"UID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the unique index needs no separate
        // statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_REQUEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendRequest entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, which lets SQLite assign the next AUTOINCREMENT rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns, and readEntity treats any nonzero
        // value as true.
        stmt.bindLong(4, entity.getBanned() ? 1L : 0L);
        stmt.bindLong(5, entity.getPraise());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
        stmt.bindLong(12, entity.getMoney());

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(13, miniAvatar);
        }

        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(14, instagramId);
        }

        String snapchatId = entity.getSnapchatId();
        if (snapchatId != null) {
            stmt.bindString(15, snapchatId);
        }

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(16, session);
        }
        stmt.bindLong(17, entity.getCreateAt());
        stmt.bindLong(18, entity.getSource());
        stmt.bindLong(19, entity.getStatus());
        stmt.bindLong(20, entity.getCurrentUserId());

        // Three states: null, true and false become NULL, 1 and 0.
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(21, isRead ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendRequest entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        stmt.bindLong(4, entity.getBanned() ? 1L : 0L);
        stmt.bindLong(5, entity.getPraise());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
        stmt.bindLong(12, entity.getMoney());

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(13, miniAvatar);
        }

        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(14, instagramId);
        }

        String snapchatId = entity.getSnapchatId();
        if (snapchatId != null) {
            stmt.bindString(15, snapchatId);
        }

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(16, session);
        }
        stmt.bindLong(17, entity.getCreateAt());
        stmt.bindLong(18, entity.getSource());
        stmt.bindLong(19, entity.getStatus());
        stmt.bindLong(20, entity.getCurrentUserId());

        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(21, isRead ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public FriendRequest readEntity(Cursor cursor, int offset) {
        FriendRequest entity = new FriendRequest( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
                cursor.getShort(offset + 3) != 0, // banned
                cursor.getInt(offset + 4), // praise
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatar
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
                cursor.getInt(offset + 11), // money
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // miniAvatar
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // instagramId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // snapchatId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // session
                cursor.getInt(offset + 16), // createAt
                cursor.getInt(offset + 17), // source
                cursor.getInt(offset + 18), // status
                cursor.getLong(offset + 19), // currentUserId
                cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0 // isRead
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, FriendRequest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBanned(cursor.getShort(offset + 3) != 0);
        entity.setPraise(cursor.getInt(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.getInt(offset + 11));
        entity.setMiniAvatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInstagramId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSnapchatId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSession(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreateAt(cursor.getInt(offset + 16));
        entity.setSource(cursor.getInt(offset + 17));
        entity.setStatus(cursor.getInt(offset + 18));
        entity.setCurrentUserId(cursor.getLong(offset + 19));
        entity.setIsRead(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(FriendRequest entity, long rowId) {
        // The rowid that SQLite returns equals _id because _id is the INTEGER PRIMARY KEY; storing
        // it on the entity makes hasKey report it as stored from then on.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(FriendRequest entity) {
        // Tolerates null: a null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(FriendRequest entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

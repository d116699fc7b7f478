/*
 * Maps RelationUser objects to rows of the RELATION_USER SQLite table for greenDAO, and back
 * again. createTable and dropTable manage the schema and its indexes. The two bindValues overloads
 * write an entity into an insert or update statement. readKey and both readEntity methods rebuild
 * entities from cursor rows, and Properties names each column for query building. All of them
 * depend on one fixed column order from 0 to 36: the statement position is that index plus one,
 * the cursor offset adds that index, and the Property ordinal equals it, so a column change must
 * be made in every one of these places together.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Typed on RelationUser with a Long key, and that key is the _id column. Every method below
 * assumes exactly 37 columns in the order declared in createTable.
 */
public class RelationUserDao extends AbstractDao<RelationUser, Long> {

    /**
     * Must match the quoted table name used literally in createTable, dropTable and the index
     * statements.
     */
    public static final String TABLENAME = "RELATION_USER";

    /**
     * Builds the DAO from greenDAO configuration alone, without a session.
     */
    public RelationUserDao(org.greenrobot.greendao.internal.DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * Same as the one-argument form, but also hands the owning DaoSession to the greenDAO base
     * class.
     */
    public RelationUserDao(org.greenrobot.greendao.internal.DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the table and its three indexes in one pass. When ifNotExists is true, the same IF
     * NOT EXISTS prefix is applied to the table and to every index, so calling it again on an
     * existing schema does nothing rather than failing.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The prefix carries its own trailing space, so the concatenations below read "CREATE
        // TABLE IF NOT EXISTS \"RELATION_USER\"" or "CREATE TABLE \"RELATION_USER\"".
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns marked NOT NULL hold primitive entity fields, and booleans among them are stored
        // as 0/1 integers. The unique index that follows allows only one row per (CURRENT_USER_ID,
        // UID) pair, so a plain INSERT of a second row with the same pair fails with a constraint
        // violation.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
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
                "\"RONG_YUN_ID\" TEXT," + // 15: rongYunId
                "\"ACCOUNT_TYPE\" TEXT," + // 16: accountType
                "\"REGION\" TEXT," + // 17: region
                "\"EDUCATION\" TEXT," + // 18: education
                "\"WORK\" TEXT," + // 19: work
                "\"INTRODUCTION\" TEXT," + // 20: introduction
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 21: vipNoDistance
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 22: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 23: isVip
                "\"IM_UID\" TEXT," + // 24: imUid
                "\"IM_TOKEN\" TEXT," + // 25: imToken
                "\"GENDER_OPTION\" TEXT," + // 26: genderOption
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 27: currentUserId
                "\"IS_FRIEND\" INTEGER," + // 28: isFriend
                "\"SOURCE\" INTEGER," + // 29: source
                "\"FRIEND_CREATED_AT\" INTEGER," + // 30: friendCreatedAt
                "\"IS_GREETING_TYPE\" INTEGER NOT NULL ," + // 31: isGreetingType
                "\"M_AGE\" INTEGER NOT NULL ," + // 32: mAge
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 33: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 34: isPcGirl
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 35: privateCallFee
                "\"PC_GIRL_STATE\" TEXT);"); // 36: pcGirlState
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RELATION_USER_CURRENT_USER_ID_UID" +
                " ON \"RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"UID\" ASC);");
        // Because CURRENT_USER_ID is the leading column, lookups filtered by current user, or by
        // current user plus IS_FRIEND, can use this index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RELATION_USER_CURRENT_USER_ID_IS_FRIEND" +
                " ON \"RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"IS_FRIEND\" ASC);");
        // Extends the previous index with SOURCE, for filters on current user, friendship flag and
        // source together.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RELATION_USER_CURRENT_USER_ID_IS_FRIEND_SOURCE" +
                " ON \"RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"IS_FRIEND\" ASC,\"SOURCE\" ASC);");
    }

    /**
     * With ifExists false, dropping a table that is not there raises an SQL error instead of doing
     * nothing.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_USER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement from the entity. Column index n is bound at position n+1,
     * for example currentUserId (column 27) at position 28. This overload must stay identical to
     * the SQLiteStatement overload below, or writes would differ depending on which statement type
     * is used.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationUser entity) {
        // Clearing first is what lets the null checks below simply skip a bind: any position left
        // unbound is NULL, rather than a value kept over from the previous entity that used this
        // reused statement.
        stmt.clearBindings();

        // A null id leaves position 1 as NULL, and SQLite then assigns the next AUTOINCREMENT
        // rowid. updateKeyAfterInsert later copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uid is a primitive and its column is NOT NULL, so it is bound unconditionally with no
        // null check.
        stmt.bindLong(2, entity.getUid());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        // Booleans are stored as 1 or 0. For example, banned == true binds 1L at position 4.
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
        // money is always bound because it is a primitive int feeding a NOT NULL column. The int
        // widens to long for bindLong.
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

        String rongYunId = entity.getRongYunId();
        if (rongYunId != null) {
            stmt.bindString(16, rongYunId);
        }

        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(17, accountType);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(18, region);
        }

        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(19, education);
        }

        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(20, work);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(21, introduction);
        }
        stmt.bindLong(22, entity.getVipNoDistance() ? 1L : 0L);
        stmt.bindLong(23, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(24, entity.getIsVip() ? 1L : 0L);

        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(25, imUid);
        }

        String imToken = entity.getImToken();
        if (imToken != null) {
            stmt.bindString(26, imToken);
        }

        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(27, genderOption);
        }
        // Always bound; together with uid (position 2), this value forms the unique key pair in
        // the table.
        stmt.bindLong(28, entity.getCurrentUserId());

        // isFriend is a nullable Boolean with three states: null stays SQL NULL, while true and
        // false become 1 and 0. readEntity keeps this difference on the way back.
        Boolean isFriend = entity.getIsFriend();
        if (isFriend != null) {
            stmt.bindLong(29, isFriend ? 1L : 0L);
        }

        // A null source leaves the column NULL. A non-null Integer is unboxed and widened to long.
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(30, source);
        }

        // Same nullable Integer handling as source. Because it is read back with getInt, values
        // must fit in 32 bits.
        Integer friendCreatedAt = entity.getFriendCreatedAt();
        if (friendCreatedAt != null) {
            stmt.bindLong(31, friendCreatedAt);
        }
        // The remaining booleans, at positions 32 and 35, follow the same 1/0 encoding as banned.
        stmt.bindLong(32, entity.getIsGreetingType() ? 1L : 0L);
        stmt.bindLong(33, entity.getMAge());

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(34, translatorLanguage);
        }
        // mAge at position 33 and privateCallFee at position 36 are primitive ints and always
        // bound.
        stmt.bindLong(35, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(36, entity.getPrivateCallFee());

        // Last column, index 36, bound at position 37. Any column added to the schema must
        // continue this numbering here, in the other overload, in readEntity and in Properties.
        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(37, pcGirlState);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Each
     * position and null rule is duplicated, so edits must be mirrored in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationUser entity) {
        // Same reason as above: unbound positions must read as NULL, not keep values from an
        // earlier bind.
        stmt.clearBindings();

        // A null id leaves _id unbound, so SQLite generates it on insert.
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

        String rongYunId = entity.getRongYunId();
        if (rongYunId != null) {
            stmt.bindString(16, rongYunId);
        }

        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(17, accountType);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(18, region);
        }

        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(19, education);
        }

        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(20, work);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(21, introduction);
        }
        stmt.bindLong(22, entity.getVipNoDistance() ? 1L : 0L);
        stmt.bindLong(23, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(24, entity.getIsVip() ? 1L : 0L);

        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(25, imUid);
        }

        String imToken = entity.getImToken();
        if (imToken != null) {
            stmt.bindString(26, imToken);
        }

        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(27, genderOption);
        }
        stmt.bindLong(28, entity.getCurrentUserId());

        Boolean isFriend = entity.getIsFriend();
        if (isFriend != null) {
            stmt.bindLong(29, isFriend ? 1L : 0L);
        }

        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(30, source);
        }

        Integer friendCreatedAt = entity.getFriendCreatedAt();
        if (friendCreatedAt != null) {
            stmt.bindLong(31, friendCreatedAt);
        }
        stmt.bindLong(32, entity.getIsGreetingType() ? 1L : 0L);
        stmt.bindLong(33, entity.getMAge());

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(34, translatorLanguage);
        }
        stmt.bindLong(35, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(36, entity.getPrivateCallFee());

        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(37, pcGirlState);
        }
    }

    /**
     * Reads only the primary key, which sits at the first column of this entity's slice of the
     * row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id rather than 0, because getLong would turn NULL into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row, starting at cursor column offset. With offset 5, for
     * example, id comes from column 5 and uid from column 6. This allows the entity's columns to
     * sit partway into a wider row.
     */
    @Override
    public RelationUser readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order. Nullable
        // columns are checked with isNull first. Boolean columns are decoded as getShort(...) !=
        // 0, so any non-zero stored value reads as true: 1 gives true and 0 gives false.
        RelationUser entity = new RelationUser(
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
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rongYunId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // accountType
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // region
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // education
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // work
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // introduction
                cursor.getShort(offset + 21) != 0, // vipNoDistance
                cursor.getShort(offset + 22) != 0, // vipNoAge
                cursor.getShort(offset + 23) != 0, // isVip
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // imUid
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // imToken
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // genderOption
                cursor.getLong(offset + 27), // currentUserId
                cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // isFriend
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // source
                cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // friendCreatedAt
                cursor.getShort(offset + 31) != 0, // isGreetingType
                cursor.getInt(offset + 32), // mAge
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // translatorLanguage
                cursor.getShort(offset + 34) != 0, // isPcGirl
                cursor.getInt(offset + 35), // privateCallFee
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // pcGirlState
        );
        // The new entity's id is whatever the row held, so a row read here can later be updated or
        // deleted by key.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row instead of allocating a new one.
     * It uses the same offsets and null rules as the constructor-based readEntity, and the two
     * must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, RelationUser entity, int offset) {
        // Id is nullable here too, so a NULL _id clears the entity's key instead of setting it to
        // 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same non-zero rule for booleans: a stored 0 gives false and any other value gives true.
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
        entity.setRongYunId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAccountType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRegion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEducation(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWork(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIntroduction(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVipNoDistance(cursor.getShort(offset + 21) != 0);
        entity.setVipNoAge(cursor.getShort(offset + 22) != 0);
        entity.setIsVip(cursor.getShort(offset + 23) != 0);
        entity.setImUid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setImToken(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGenderOption(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCurrentUserId(cursor.getLong(offset + 27));
        // isFriend stays three-state on read: NULL becomes null, not false, matching how
        // bindValues skips the bind for null.
        entity.setIsFriend(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setSource(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setFriendCreatedAt(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setIsGreetingType(cursor.getShort(offset + 31) != 0);
        entity.setMAge(cursor.getInt(offset + 32));
        entity.setTranslatorLanguage(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIsPcGirl(cursor.getShort(offset + 34) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 35));
        entity.setPcGirlState(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
    }

    /**
     * Called after an insert with the rowid SQLite assigned. Because _id is INTEGER PRIMARY KEY,
     * that rowid is the key itself.
     */
    @Override
    protected final Long updateKeyAfterInsert(RelationUser entity, long rowId) {
        // Writes the generated id into the entity, so later updates or deletes of the same object
        // target the new row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity not yet given an id.
     */
    @Override
    public Long getKey(RelationUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so callers must pass a non-null entity.
     * The result is true only once an id has been set, for example by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(RelationUser entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the greenDAO base class that rows of this entity may be changed in
     * place by update calls.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity RelationUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. The ordinal equals the column index used in createTable and in the
         * cursor offsets; Id is the only one flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types such as long.class mark fields that cannot be null, matching the NOT
         * NULL columns.
         */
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
        public final static Property RongYunId = new Property(15, String.class, "rongYunId", false, "RONG_YUN_ID");
        public final static Property AccountType = new Property(16, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property Region = new Property(17, String.class, "region", false, "REGION");
        public final static Property Education = new Property(18, String.class, "education", false, "EDUCATION");
        public final static Property Work = new Property(19, String.class, "work", false, "WORK");
        public final static Property Introduction = new Property(20, String.class, "introduction", false, "INTRODUCTION");
        public final static Property VipNoDistance = new Property(21, boolean.class, "vipNoDistance", false, "VIP_NO_DISTANCE");
        public final static Property VipNoAge = new Property(22, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(23, boolean.class, "isVip", false, "IS_VIP");
        public final static Property ImUid = new Property(24, String.class, "imUid", false, "IM_UID");
        public final static Property ImToken = new Property(25, String.class, "imToken", false, "IM_TOKEN");
        public final static Property GenderOption = new Property(26, String.class, "genderOption", false, "GENDER_OPTION");
        /**
         * CurrentUserId at ordinal 27 is the leading column of all three indexes, so query
         * conditions on it can use them.
         */
        public final static Property CurrentUserId = new Property(27, long.class, "currentUserId", false, "CURRENT_USER_ID");
        /**
         * Boxed types (Boolean here, and Integer for Source and FriendCreatedAt) mark the nullable
         * non-text columns whose values may be null.
         */
        public final static Property IsFriend = new Property(28, Boolean.class, "isFriend", false, "IS_FRIEND");
        public final static Property Source = new Property(29, Integer.class, "source", false, "SOURCE");
        public final static Property FriendCreatedAt = new Property(30, Integer.class, "friendCreatedAt", false, "FRIEND_CREATED_AT");
        public final static Property IsGreetingType = new Property(31, boolean.class, "isGreetingType", false, "IS_GREETING_TYPE");
        public final static Property MAge = new Property(32, int.class, "mAge", false, "M_AGE");
        public final static Property TranslatorLanguage = new Property(33, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(34, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property PrivateCallFee = new Property(35, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property PcGirlState = new Property(36, String.class, "pcGirlState", false, "PC_GIRL_STATE");
    }

}

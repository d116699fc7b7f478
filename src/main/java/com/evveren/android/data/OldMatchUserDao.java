/*
 * Maps OldMatchUser objects to and from rows of the OLD_MATCH_USER SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long row id. createTable and dropTable manage the schema, and
 * the Properties constants describe the 42 columns for query building. The two bindValues
 * overloads copy an entity's fields into a prepared statement, while the two readEntity methods
 * build a new entity from a cursor row or refill an existing one. The CREATE TABLE text and all
 * four mapping methods depend on one shared column order: a property's ordinal is its cursor
 * offset and is one less than its statement bind index. updateKeyAfterInsert writes the row id of
 * a newly inserted row back into the entity, and getKey and hasKey then read it.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for OldMatchUser with a Long key, where a null key means the entity has not been stored yet;
 * every column change must be mirrored in Properties, createTable, both bindValues overloads and
 * both readEntity methods.
 */
public class OldMatchUserDao extends AbstractDao<OldMatchUser, Long> {

    /**
     * Table name used in queries built from Properties; createTable and dropTable quote the same
     * name literally rather than reading this constant.
     */
    public static final String TABLENAME = "OLD_MATCH_USER";

    /**
     * Properties of entity OldMatchUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which must equal its position in the
         * CREATE TABLE column list and the cursor offset used in readEntity; Id is the only
         * property flagged as primary key, and it maps to the "_id" column rather than an
         * upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive type such as long here makes the column NOT NULL in createTable and means
         * the value is bound unconditionally, so zero is stored rather than NULL.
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
        /**
         * Money is an int, read back with getInt, so values are limited to the 32-bit range even
         * though SQLite stores INTEGER as up to 64 bits.
         */
        public final static Property Money = new Property(10, int.class, "money", false, "MONEY");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 rather than as a separate SQL boolean
         * type.
         */
        public final static Property IsBanned = new Property(11, boolean.class, "isBanned", false, "IS_BANNED");
        public final static Property InstagramId = new Property(12, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property SnapchatId = new Property(13, String.class, "snapchatId", false, "SNAPCHAT_ID");
        public final static Property Score = new Property(14, int.class, "score", false, "SCORE");
        public final static Property Introduction = new Property(15, String.class, "introduction", false, "INTRODUCTION");
        public final static Property GenderOption = new Property(16, String.class, "genderOption", false, "GENDER_OPTION");
        /**
         * The only double property; it becomes a REAL column bound with bindDouble and read with
         * getDouble.
         */
        public final static Property MDistance = new Property(17, double.class, "mDistance", false, "M_DISTANCE");
        public final static Property Region = new Property(18, String.class, "region", false, "REGION");
        public final static Property Education = new Property(19, String.class, "education", false, "EDUCATION");
        public final static Property Work = new Property(20, String.class, "work", false, "WORK");
        public final static Property Age = new Property(21, int.class, "age", false, "AGE");
        public final static Property VipNoDistance = new Property(22, boolean.class, "vipNoDistance", false, "VIP_NO_DISTANCE");
        public final static Property VipNoAge = new Property(23, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(24, boolean.class, "isVip", false, "IS_VIP");
        public final static Property ImUid = new Property(25, String.class, "imUid", false, "IM_UID");
        public final static Property RelationshipType = new Property(26, int.class, "relationshipType", false, "RELATIONSHIP_TYPE");
        public final static Property PayMessageStatusWithCurrentUser = new Property(27, int.class, "payMessageStatusWithCurrentUser", false, "PAY_MESSAGE_STATUS_WITH_CURRENT_USER");
        /**
         * CurrentUserId, MatchRoomToken and Uid together form the unique index created in
         * createTable, so no two rows may share all three values.
         */
        public final static Property CurrentUserId = new Property(28, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property UpdatedAt = new Property(29, long.class, "updatedAt", false, "UPDATED_AT");
        /**
         * MatchRoomToken is nullable; SQLite treats NULLs in a unique index as distinct, so rows
         * whose token is NULL never collide on that index, even with equal CurrentUserId and Uid.
         */
        public final static Property MatchRoomToken = new Property(30, String.class, "matchRoomToken", false, "MATCH_ROOM_TOKEN");
        public final static Property IsClickMatch = new Property(31, boolean.class, "isClickMatch", false, "IS_CLICK_MATCH");
        public final static Property MMatchTime = new Property(32, long.class, "mMatchTime", false, "M_MATCH_TIME");
        public final static Property ModeOption = new Property(33, String.class, "modeOption", false, "MODE_OPTION");
        public final static Property Origin = new Property(34, String.class, "origin", false, "ORIGIN");
        public final static Property ConversationId = new Property(35, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property RecoverPaid = new Property(36, boolean.class, "recoverPaid", false, "RECOVER_PAID");
        public final static Property RecoverTarget = new Property(37, boolean.class, "recoverTarget", false, "RECOVER_TARGET");
        public final static Property TranslatorLanguage = new Property(38, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(39, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property PrivateCallFee = new Property(40, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property PcGirlState = new Property(41, String.class, "pcGirlState", false, "PC_GIRL_STATE");
    }


    /**
     * Builds the DAO without a session, so AbstractDao has no DaoSession to pass to entities.
     */
    public OldMatchUserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor but also hands the DaoSession to AbstractDao.
     */
    public OldMatchUserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so with ifNotExists true,
        // calling this on an existing schema skips both statements instead of failing; with false,
        // an existing table makes the first execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in ordinal order 0 to 41; primitive fields get NOT NULL while String and
        // Long fields allow NULL, and "_id" uses AUTOINCREMENT so an insert with a NULL id gets a
        // fresh row id. The unique index on (CURRENT_USER_ID, MATCH_ROOM_TOKEN, UID) is created in
        // a second statement, after the table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_MATCH_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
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
                "\"INTRODUCTION\" TEXT," + // 15: introduction
                "\"GENDER_OPTION\" TEXT," + // 16: genderOption
                "\"M_DISTANCE\" REAL NOT NULL ," + // 17: mDistance
                "\"REGION\" TEXT," + // 18: region
                "\"EDUCATION\" TEXT," + // 19: education
                "\"WORK\" TEXT," + // 20: work
                "\"AGE\" INTEGER NOT NULL ," + // 21: age
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 22: vipNoDistance
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 23: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 24: isVip
                "\"IM_UID\" TEXT," + // 25: imUid
                "\"RELATIONSHIP_TYPE\" INTEGER NOT NULL ," + // 26: relationshipType
                "\"PAY_MESSAGE_STATUS_WITH_CURRENT_USER\" INTEGER NOT NULL ," + // 27: payMessageStatusWithCurrentUser
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 28: currentUserId
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 29: updatedAt
                "\"MATCH_ROOM_TOKEN\" TEXT," + // 30: matchRoomToken
                "\"IS_CLICK_MATCH\" INTEGER NOT NULL ," + // 31: isClickMatch
                "\"M_MATCH_TIME\" INTEGER NOT NULL ," + // 32: mMatchTime
                "\"MODE_OPTION\" TEXT," + // 33: modeOption
                "\"ORIGIN\" TEXT," + // 34: origin
                "\"CONVERSATION_ID\" TEXT," + // 35: conversationId
                "\"RECOVER_PAID\" INTEGER NOT NULL ," + // 36: recoverPaid
                "\"RECOVER_TARGET\" INTEGER NOT NULL ," + // 37: recoverTarget
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 38: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 39: isPcGirl
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 40: privateCallFee
                "\"PC_GIRL_STATE\" TEXT);"); // 41: pcGirlState
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OLD_MATCH_USER_CURRENT_USER_ID_MATCH_ROOM_TOKEN_UID ON \"OLD_MATCH_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MATCH_ROOM_TOKEN\" ASC,\"UID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; the unique
        // index is dropped by SQLite together with its table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_MATCH_USER\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a statement whose parameters follow the column order, so field
     * ordinal n goes to bind index n + 1, as in avatar ordinal 2 going to index 3; this overload
     * serves greenDAO's Database wrapper, while the SQLiteStatement overload further down serves
     * the Android statement directly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OldMatchUser entity) {
        // Statements are reused across entities; clearing first makes every parameter that is
        // skipped below (a null String or id) read as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // A null id is left unbound and so inserted as NULL, which lets AUTOINCREMENT pick the row
        // id; a non-null id is written as-is and targets that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields have no null case and are always bound, here to the NOT NULL UID
        // column.
        stmt.bindLong(2, entity.getUid());

        // Each nullable String follows the same pattern: bind only when non-null, otherwise rely
        // on clearBindings to leave NULL.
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
        // Booleans are encoded as 1L for true and 0L for false; readEntity reverses this with a
        // non-zero test.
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

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(16, introduction);
        }

        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(17, genderOption);
        }
        // The distance is bound as a double into the REAL column at index 18, ordinal 17.
        stmt.bindDouble(18, entity.getMDistance());

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(19, region);
        }

        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(20, education);
        }

        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(21, work);
        }
        // int values such as age are widened to long by bindLong; readEntity narrows them back
        // with getInt.
        stmt.bindLong(22, entity.getAge());
        stmt.bindLong(23, entity.getVipNoDistance() ? 1L : 0L);
        stmt.bindLong(24, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(25, entity.getIsVip() ? 1L : 0L);

        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(26, imUid);
        }
        stmt.bindLong(27, entity.getRelationshipType());
        stmt.bindLong(28, entity.getPayMessageStatusWithCurrentUser());
        // currentUserId (index 29) and uid (index 2) are both always bound, so only a NULL
        // matchRoomToken can keep the unique index from matching two rows.
        stmt.bindLong(29, entity.getCurrentUserId());
        stmt.bindLong(30, entity.getUpdatedAt());

        // A null token is stored as NULL, and such rows are exempt from the three-column unique
        // index.
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(31, matchRoomToken);
        }
        stmt.bindLong(32, entity.getIsClickMatch() ? 1L : 0L);
        stmt.bindLong(33, entity.getMMatchTime());

        String modeOption = entity.getModeOption();
        if (modeOption != null) {
            stmt.bindString(34, modeOption);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(35, origin);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(36, conversationId);
        }
        // recoverPaid and recoverTarget use the same 1/0 encoding as the other booleans.
        stmt.bindLong(37, entity.getRecoverPaid() ? 1L : 0L);
        stmt.bindLong(38, entity.getRecoverTarget() ? 1L : 0L);

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(39, translatorLanguage);
        }
        stmt.bindLong(40, entity.getIsPcGirl() ? 1L : 0L);
        // privateCallFee goes to index 41, matching its ordinal 40 plus one.
        stmt.bindLong(41, entity.getPrivateCallFee());

        // Last column: ordinal 41 maps to bind index 42, which is also the number of parameters in
        // the statement.
        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(42, pcGirlState);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's fields start in the cursor, which is not zero
        // when its columns follow other columns in the row; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public OldMatchUser readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match the OldMatchUser
        // constructor's parameters; each column is read at offset plus its ordinal, with isNull
        // checks only for the nullable String and Long columns.
        OldMatchUser entity = new OldMatchUser(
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
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // introduction
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // genderOption
                cursor.getDouble(offset + 17), // mDistance
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // region
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // education
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // work
                cursor.getInt(offset + 21), // age
                cursor.getShort(offset + 22) != 0, // vipNoDistance
                cursor.getShort(offset + 23) != 0, // vipNoAge
                cursor.getShort(offset + 24) != 0, // isVip
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // imUid
                cursor.getInt(offset + 26), // relationshipType
                cursor.getInt(offset + 27), // payMessageStatusWithCurrentUser
                cursor.getLong(offset + 28), // currentUserId
                cursor.getLong(offset + 29), // updatedAt
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // matchRoomToken
                cursor.getShort(offset + 31) != 0, // isClickMatch
                cursor.getLong(offset + 32), // mMatchTime
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // modeOption
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // origin
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // conversationId
                cursor.getShort(offset + 36) != 0, // recoverPaid
                cursor.getShort(offset + 37) != 0, // recoverTarget
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // translatorLanguage
                cursor.getShort(offset + 39) != 0, // isPcGirl
                cursor.getInt(offset + 40), // privateCallFee
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // pcGirlState
        );
        // Returns a new instance on each call; the three-argument readEntity below refills an
        // existing one instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, OldMatchUser entity, int offset) {
        // Overwrites every field of the given entity from the row, so no value survives from its
        // earlier state; the offset arithmetic is the same as in the constructor form above.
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
        // NOT NULL numeric columns are read without an isNull check, because createTable
        // guarantees a value there.
        entity.setMoney(cursor.getInt(offset + 10));
        // Any non-zero stored value counts as true: 1 gives true and 0 gives false, so this
        // reverses the 1L/0L encoding used in bindValues.
        entity.setIsBanned(cursor.getShort(offset + 11) != 0);
        entity.setInstagramId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSnapchatId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScore(cursor.getInt(offset + 14));
        entity.setIntroduction(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGenderOption(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The REAL column is read back with getDouble to match bindDouble.
        entity.setMDistance(cursor.getDouble(offset + 17));
        entity.setRegion(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEducation(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWork(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAge(cursor.getInt(offset + 21));
        entity.setVipNoDistance(cursor.getShort(offset + 22) != 0);
        entity.setVipNoAge(cursor.getShort(offset + 23) != 0);
        entity.setIsVip(cursor.getShort(offset + 24) != 0);
        entity.setImUid(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRelationshipType(cursor.getInt(offset + 26));
        entity.setPayMessageStatusWithCurrentUser(cursor.getInt(offset + 27));
        // Read with getLong, since currentUserId, updatedAt and mMatchTime are long fields that
        // may exceed the int range.
        entity.setCurrentUserId(cursor.getLong(offset + 28));
        entity.setUpdatedAt(cursor.getLong(offset + 29));
        // A NULL token stays null here, keeping it exempt from the unique index if the entity is
        // written back.
        entity.setMatchRoomToken(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsClickMatch(cursor.getShort(offset + 31) != 0);
        entity.setMMatchTime(cursor.getLong(offset + 32));
        entity.setModeOption(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOrigin(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setConversationId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setRecoverPaid(cursor.getShort(offset + 36) != 0);
        entity.setRecoverTarget(cursor.getShort(offset + 37) != 0);
        entity.setTranslatorLanguage(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIsPcGirl(cursor.getShort(offset + 39) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 40));
        // Last column at offset plus 41, the same ordinal used in the constructor form and one
        // less than its bind index 42.
        entity.setPcGirlState(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(OldMatchUser entity, long rowId) {
        // Stores the row id SQLite assigned, so a following hasKey returns true and later updates
        // or deletes address this row; for example, an entity inserted with a null id that
        // receives row id 7 now reports getId() == 7.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(OldMatchUser entity) {
        // Unlike hasKey, a null entity is accepted here and gives a null key.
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
    public boolean hasKey(OldMatchUser entity) {
        // Expects a non-null entity; true means the entity has been stored or was given an
        // explicit id.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls on this DAO to rewrite existing rows.
        return true;
    }

    /**
     * Same column-to-index mapping as the DatabaseStatement overload above, but for
     * android.database.sqlite.SQLiteStatement; both overloads must change together, or the two
     * statement paths would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldMatchUser entity) {
        // Clearing matters here for the same reason: skipped parameters must become NULL, not the
        // previous entity's values.
        stmt.clearBindings();

        // A null id stays unbound (NULL) so AUTOINCREMENT assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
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
        // Booleans become 1L or 0L, as in the other overload.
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

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(16, introduction);
        }

        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(17, genderOption);
        }
        // Distance is bound as a double into the REAL column, matching getDouble in readEntity.
        stmt.bindDouble(18, entity.getMDistance());

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(19, region);
        }

        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(20, education);
        }

        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(21, work);
        }
        stmt.bindLong(22, entity.getAge());
        stmt.bindLong(23, entity.getVipNoDistance() ? 1L : 0L);
        stmt.bindLong(24, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(25, entity.getIsVip() ? 1L : 0L);

        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(26, imUid);
        }
        stmt.bindLong(27, entity.getRelationshipType());
        stmt.bindLong(28, entity.getPayMessageStatusWithCurrentUser());
        // currentUserId at index 29 is one of the three unique-index columns, together with uid at
        // index 2 and matchRoomToken at index 31.
        stmt.bindLong(29, entity.getCurrentUserId());
        stmt.bindLong(30, entity.getUpdatedAt());

        // A null token is left as NULL, which SQLite does not count as a duplicate in the unique
        // index.
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(31, matchRoomToken);
        }
        stmt.bindLong(32, entity.getIsClickMatch() ? 1L : 0L);
        stmt.bindLong(33, entity.getMMatchTime());

        String modeOption = entity.getModeOption();
        if (modeOption != null) {
            stmt.bindString(34, modeOption);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(35, origin);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(36, conversationId);
        }
        stmt.bindLong(37, entity.getRecoverPaid() ? 1L : 0L);
        stmt.bindLong(38, entity.getRecoverTarget() ? 1L : 0L);

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(39, translatorLanguage);
        }
        stmt.bindLong(40, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(41, entity.getPrivateCallFee());

        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            // Final parameter index 42, matching the 42 columns declared in createTable.
            stmt.bindString(42, pcGirlState);
        }
    }
}

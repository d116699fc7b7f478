/*
 * Maps NearbyCardUser objects to and from rows of the NEARBY_CARD_USER SQLite table through
 * greenDAO's AbstractDao. createTable fixes a 40-column order that every other member repeats.
 * Both bindValues methods fill 1-based statement parameters 1 to 40 in that order, while readKey
 * and both readEntity methods read 0-based cursor columns offset+0 to offset+39, and Properties
 * records the same positions for queries. The picture list is the only field not stored as-is: one
 * shared converter turns it into TEXT on write and back into a list on read. SQLite fills the _id
 * key on insert, and updateKeyAfterInsert copies it back to the entity.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evveren.android.util.converter.NearbyUserPictureListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * The key type is the boxed Long, so a null id means the entity has no row yet; bindValues, getKey
 * and hasKey all rely on that.
 */
public class NearbyCardUserDao extends AbstractDao<NearbyCardUser, Long> {
    public static final String TABLENAME = "NEARBY_CARD_USER";
    /**
     * One converter instance serves every write and read of PIC_LIST, so the text
     * convertToDatabaseValue produces must be text convertToEntityProperty can parse. Changing
     * that format also changes how rows written earlier are read back.
     */
    private final NearbyUserPictureListConverter picListConverter = new NearbyUserPictureListConverter();

    public NearbyCardUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to AbstractDao; the constructor above builds the DAO from the config
     * alone, without a session.
     */
    public NearbyCardUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The column order built here is the contract for every index in this class: adding, removing
     * or moving a column means changing both bindValues methods, both readEntity methods and
     * Properties together. With ifNotExists true, IF NOT EXISTS turns a call on a database that
     * already has the table into a no-op instead of an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves parameter 1 NULL
        // gets a new rowid that SQLite does not reuse, even after deletes. Columns backing Java
        // primitives are NOT NULL; the TEXT columns without that constraint accept the NULL left
        // for missing strings and a missing picture list.
        db.execSQL("CREATE TABLE " + constraint + "\"NEARBY_CARD_USER\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"GENDER\" TEXT," + // 2: gender
                "\"BANNED\" INTEGER NOT NULL ," + // 3: banned
                "\"PRAISE\" INTEGER NOT NULL ," + // 4: praise
                "\"FIRST_NAME\" TEXT," + // 5: firstName
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"CITY\" TEXT," + // 8: city
                "\"BIRTHDAY\" TEXT," + // 9: birthday
                "\"COUNTRY\" TEXT," + // 10: country
                "\"MONEY\" INTEGER NOT NULL ," + // 11: money
                "\"MINI_AVATAR\" TEXT," + // 12: miniAvatar
                "\"INSTAGRAM_ID\" TEXT," + // 13: instagramId
                "\"SNAPCHAT_ID\" TEXT," + // 14: snapchatId
                "\"ACCOUNT_TYPE\" TEXT," + // 15: accountType
                "\"REGION\" TEXT," + // 16: region
                "\"AGE\" INTEGER NOT NULL ," + // 17: age
                "\"POSTAL_CODE\" TEXT," + // 18: postalCode
                "\"EDUCATION\" TEXT," + // 19: education
                "\"JOB\" TEXT," + // 20: job
                "\"INTRODUCTION\" TEXT," + // 21: introduction
                "\"RELATIONSHIP\" TEXT," + // 22: relationship
                "\"DISTANCE\" REAL NOT NULL ," + // 23: distance
                "\"LON\" REAL NOT NULL ," + // 24: lon
                "\"LAT\" REAL NOT NULL ," + // 25: lat
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 26: isOnline
                "\"INS_PIC_COUNT\" INTEGER NOT NULL ," + // 27: insPicCount
                "\"IS_INS_COUNT_CORRECT\" INTEGER NOT NULL ," + // 28: isInsCountCorrect
                "\"IS_MATCH_NEARBY\" INTEGER NOT NULL ," + // 29: isMatchNearby
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 30: vipNoDistance
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 31: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 32: isVip
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 33: createAt
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 34: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 35: isPcGirl
                "\"PIC_LIST\" TEXT," + // 36: picList
                "\"TYPE\" INTEGER NOT NULL ," + // 37: type
                "\"NEED_SLIDE_DOWN\" INTEGER NOT NULL ," + // 38: needSlideDown
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 39: currentUserId
    }

    /**
     * Deletes the table together with all its rows; with ifExists false, SQLite raises an error
     * when the table does not exist.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEARBY_CARD_USER\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into an insert or update statement for greenDAO's Database wrapper. The
     * SQLiteStatement overload below holds the same mapping and must be kept identical to this
     * one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NearbyCardUser entity) {
        // clearBindings resets every parameter to NULL. The statement may be reused for many
        // entities, so without this reset the null branches below would leave the previous
        // entity's value in those columns.
        stmt.clearBindings();

        // Parameter index is column index plus one, so _id (column 0) is parameter 1. A null id
        // stays unbound, which makes SQLite assign a fresh AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound on every call because their columns are NOT NULL and cannot
        // be left empty.
        stmt.bindLong(2, entity.getUid());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        stmt.bindLong(4, entity.getBanned());
        stmt.bindLong(5, entity.getPraise());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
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

        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(16, accountType);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(17, region);
        }
        stmt.bindLong(18, entity.getAge());

        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(19, postalCode);
        }

        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(20, education);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(21, job);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(22, introduction);
        }

        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(23, relationship);
        }
        stmt.bindDouble(24, entity.getDistance());
        stmt.bindDouble(25, entity.getLon());
        stmt.bindDouble(26, entity.getLat());
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(27, entity.getIsOnline() ? 1L : 0L);
        stmt.bindLong(28, entity.getInsPicCount());
        stmt.bindLong(29, entity.getIsInsCountCorrect() ? 1L : 0L);
        stmt.bindLong(30, entity.getIsMatchNearby() ? 1L : 0L);
        stmt.bindLong(31, entity.getVipNoDistance() ? 1L : 0L);
        stmt.bindLong(32, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(33, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(34, entity.getCreateAt());

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(35, translatorLanguage);
        }
        stmt.bindLong(36, entity.getIsPcGirl() ? 1L : 0L);

        // A null list leaves PIC_LIST NULL, and readEntity turns NULL back into null, so a null
        // list and an empty one stay distinct; an empty list goes through the converter like any
        // other.
        List<NearbyCardUser.NearbyUserPicture> picList = entity.getPicList();
        if (picList != null) {
            stmt.bindString(37, picListConverter.convertToDatabaseValue(picList));
        }
        stmt.bindLong(38, entity.getType());
        stmt.bindLong(39, entity.getNeedSlideDown() ? 1L : 0L);
        // currentUserId is the 40th and last parameter, matching column 39 in createTable.
        stmt.bindLong(40, entity.getCurrentUserId());
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a plain Android SQLiteStatement. Any
     * change to one overload must be made to the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NearbyCardUser entity) {
        // Needed here for the same reason: a reused statement would otherwise keep old values in
        // the columns skipped for null fields.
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
        stmt.bindLong(4, entity.getBanned());
        stmt.bindLong(5, entity.getPraise());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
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

        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(16, accountType);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(17, region);
        }
        stmt.bindLong(18, entity.getAge());

        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(19, postalCode);
        }

        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(20, education);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(21, job);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(22, introduction);
        }

        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(23, relationship);
        }
        stmt.bindDouble(24, entity.getDistance());
        stmt.bindDouble(25, entity.getLon());
        stmt.bindDouble(26, entity.getLat());
        stmt.bindLong(27, entity.getIsOnline() ? 1L : 0L);
        stmt.bindLong(28, entity.getInsPicCount());
        stmt.bindLong(29, entity.getIsInsCountCorrect() ? 1L : 0L);
        stmt.bindLong(30, entity.getIsMatchNearby() ? 1L : 0L);
        stmt.bindLong(31, entity.getVipNoDistance() ? 1L : 0L);
        stmt.bindLong(32, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(33, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(34, entity.getCreateAt());

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(35, translatorLanguage);
        }
        stmt.bindLong(36, entity.getIsPcGirl() ? 1L : 0L);

        List<NearbyCardUser.NearbyUserPicture> picList = entity.getPicList();
        if (picList != null) {
            // The list goes through the same shared converter as in the other overload, so both
            // write paths store identical text.
            stmt.bindString(37, picListConverter.convertToDatabaseValue(picList));
        }
        stmt.bindLong(38, entity.getType());
        stmt.bindLong(39, entity.getNeedSlideDown() ? 1L : 0L);
        stmt.bindLong(40, entity.getCurrentUserId());
    }

    /**
     * Reads only the key column. The offset lets the row be read when this table's columns do not
     * start at cursor column 0; a NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the 40 columns that start at offset. Nullable columns are checked
     * with isNull first, so NULL becomes null rather than a default value, while NOT NULL columns
     * are read directly. For example, with offset 0 and IS_ONLINE stored as 1, getShort(26)
     * returns 1 and isOnline is true.
     */
    @Override
    public NearbyCardUser readEntity(Cursor cursor, int offset) {
        // Arguments follow the NearbyCardUser constructor's parameter order. Many neighbouring
        // fields share a type (long, int, String, boolean), so a swapped pair would still compile
        // but would put values into the wrong fields.
        NearbyCardUser entity = new NearbyCardUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
                cursor.getInt(offset + 3), // banned
                cursor.getInt(offset + 4), // praise
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatar
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // birthday
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
                cursor.getInt(offset + 11), // money
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // miniAvatar
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // instagramId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // snapchatId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // accountType
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // region
                cursor.getInt(offset + 17), // age
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // postalCode
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // education
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // job
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // introduction
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // relationship
                cursor.getDouble(offset + 23), // distance
                cursor.getDouble(offset + 24), // lon
                cursor.getDouble(offset + 25), // lat
                cursor.getShort(offset + 26) != 0, // isOnline
                cursor.getInt(offset + 27), // insPicCount
                cursor.getShort(offset + 28) != 0, // isInsCountCorrect
                cursor.getShort(offset + 29) != 0, // isMatchNearby
                cursor.getShort(offset + 30) != 0, // vipNoDistance
                cursor.getShort(offset + 31) != 0, // vipNoAge
                cursor.getShort(offset + 32) != 0, // isVip
                cursor.getLong(offset + 33), // createAt
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // translatorLanguage
                cursor.getShort(offset + 35) != 0, // isPcGirl
                cursor.isNull(offset + 36) ? null : picListConverter.convertToEntityProperty(cursor.getString(offset + 36)), // picList
                cursor.getInt(offset + 37), // type
                cursor.getShort(offset + 38) != 0, // needSlideDown
                cursor.getLong(offset + 39) // currentUserId
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity instead of creating a new one. All 40 setters
     * run, so a NULL in a nullable column clears that field to null rather than keeping its old
     * value.
     */
    @Override
    public void readEntity(Cursor cursor, NearbyCardUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBanned(cursor.getInt(offset + 3));
        entity.setPraise(cursor.getInt(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBirthday(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.getInt(offset + 11));
        entity.setMiniAvatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInstagramId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSnapchatId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAccountType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRegion(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAge(cursor.getInt(offset + 17));
        entity.setPostalCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEducation(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setJob(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIntroduction(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRelationship(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDistance(cursor.getDouble(offset + 23));
        entity.setLon(cursor.getDouble(offset + 24));
        entity.setLat(cursor.getDouble(offset + 25));
        entity.setIsOnline(cursor.getShort(offset + 26) != 0);
        entity.setInsPicCount(cursor.getInt(offset + 27));
        entity.setIsInsCountCorrect(cursor.getShort(offset + 28) != 0);
        entity.setIsMatchNearby(cursor.getShort(offset + 29) != 0);
        entity.setVipNoDistance(cursor.getShort(offset + 30) != 0);
        entity.setVipNoAge(cursor.getShort(offset + 31) != 0);
        entity.setIsVip(cursor.getShort(offset + 32) != 0);
        entity.setCreateAt(cursor.getLong(offset + 33));
        entity.setTranslatorLanguage(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIsPcGirl(cursor.getShort(offset + 35) != 0);
        // The converter is called only for non-null text; a NULL column sets picList to null
        // without calling it.
        entity.setPicList(cursor.isNull(offset + 36) ? null : picListConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setType(cursor.getInt(offset + 37));
        entity.setNeedSlideDown(cursor.getShort(offset + 38) != 0);
        entity.setCurrentUserId(cursor.getLong(offset + 39));
    }

    /**
     * Receives the rowid SQLite assigned on insert. Because _id is INTEGER PRIMARY KEY, the rowid
     * and _id are the same value, so storing it on the entity lets later updates and deletes
     * through this DAO find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(NearbyCardUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(NearbyCardUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Becomes true once an id is present, whether the caller set it or updateKeyAfterInsert stored
     * it after an insert.
     */
    @Override
    public boolean hasKey(NearbyCardUser entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks rows of this table as updatable through this DAO rather than
     * insert-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column descriptors for building queries. Each entry gives the ordinal, Java type, field
     * name, primary-key flag and column name, and the ordinal must equal the column's position in
     * createTable.
     */
    public static class Properties {
        /**
         * Id is the only entry flagged as primary key and the only one using a boxed type, which
         * matches the nullable key handling above.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        public final static Property Banned = new Property(3, int.class, "banned", false, "BANNED");
        public final static Property Praise = new Property(4, int.class, "praise", false, "PRAISE");
        public final static Property FirstName = new Property(5, String.class, "firstName", false, "FIRST_NAME");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property Birthday = new Property(9, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property Money = new Property(11, int.class, "money", false, "MONEY");
        public final static Property MiniAvatar = new Property(12, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property InstagramId = new Property(13, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property SnapchatId = new Property(14, String.class, "snapchatId", false, "SNAPCHAT_ID");
        public final static Property AccountType = new Property(15, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property Region = new Property(16, String.class, "region", false, "REGION");
        public final static Property Age = new Property(17, int.class, "age", false, "AGE");
        public final static Property PostalCode = new Property(18, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property Education = new Property(19, String.class, "education", false, "EDUCATION");
        public final static Property Job = new Property(20, String.class, "job", false, "JOB");
        public final static Property Introduction = new Property(21, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Relationship = new Property(22, String.class, "relationship", false, "RELATIONSHIP");
        public final static Property Distance = new Property(23, double.class, "distance", false, "DISTANCE");
        public final static Property Lon = new Property(24, double.class, "lon", false, "LON");
        public final static Property Lat = new Property(25, double.class, "lat", false, "LAT");
        public final static Property IsOnline = new Property(26, boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property InsPicCount = new Property(27, int.class, "insPicCount", false, "INS_PIC_COUNT");
        public final static Property IsInsCountCorrect = new Property(28, boolean.class, "isInsCountCorrect", false, "IS_INS_COUNT_CORRECT");
        public final static Property IsMatchNearby = new Property(29, boolean.class, "isMatchNearby", false, "IS_MATCH_NEARBY");
        public final static Property VipNoDistance = new Property(30, boolean.class, "vipNoDistance", false, "VIP_NO_DISTANCE");
        public final static Property VipNoAge = new Property(31, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(32, boolean.class, "isVip", false, "IS_VIP");
        public final static Property CreateAt = new Property(33, long.class, "createAt", false, "CREATE_AT");
        public final static Property TranslatorLanguage = new Property(34, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(35, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        /**
         * PicList is typed String because the column holds the converter's text, not the list, so
         * query conditions on it compare against that text.
         */
        public final static Property PicList = new Property(36, String.class, "picList", false, "PIC_LIST");
        public final static Property Type = new Property(37, int.class, "type", false, "TYPE");
        public final static Property NeedSlideDown = new Property(38, boolean.class, "needSlideDown", false, "NEED_SLIDE_DOWN");
        /**
         * The last ordinal, 39, equals the offset of the final cursor column read in readEntity.
         */
        public final static Property CurrentUserId = new Property(39, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }

}

/*
 * Maps OldUser objects to rows of the OLD_USER SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long stored in the _id column. The Properties class gives each field one ordinal,
 * and that ordinal ties every other member together: createTable declares columns in that order,
 * both bindValues overloads write the field with ordinal n into statement slot n+1, and both
 * readEntity overloads read it from cursor column offset+n. When an entity with a null id is
 * inserted, _id is left unbound and SQLite assigns the row id, which updateKeyAfterInsert then
 * writes back into the entity. Adding, removing or reordering a field therefore means editing
 * Properties, createTable, both bind overloads, both read overloads and the OldUser constructor
 * together, keeping the same index in each.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Ties the entity type OldUser to a Long key. AbstractDao supplies the insert, update, load and
 * query machinery and calls the overrides below for the per-column work. This class holds no
 * fields of its own, so all per-entity state lives in the OldUser object and the database row.
 */
public class OldUserDao extends AbstractDao<OldUser, Long> {

    /**
     * Table name for callers that build queries by name. createTable and dropTable also spell it
     * out literally, in quotes, so a rename has to change all three places to keep them pointing
     * at the same table.
     */
    public static final String TABLENAME = "OLD_USER";

    /**
     * Properties of entity OldUser.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only property flagged as primary key. It maps to column _id and uses the
         * boxed Long type, so it can be null before the row exists.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the first column after the key. For any ordinal n in this class, the bind
         * slot below is n+1 and the cursor column is offset+n, so Uid uses slot 2 and column
         * offset+1.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property MiniAvatar = new Property(4, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property FirstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Country = new Property(9, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        /**
         * Primitive int and long properties such as Money map to INTEGER NOT NULL columns. They
         * are bound unconditionally because a primitive getter cannot produce null, and they are
         * read without an isNull check.
         */
        public final static Property Money = new Property(11, int.class, "money", false, "MONEY");
        public final static Property Praise = new Property(12, int.class, "praise", false, "PRAISE");
        public final static Property AuthToken = new Property(13, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property Introduction = new Property(14, String.class, "introduction", false, "INTRODUCTION");
        public final static Property BannedType = new Property(15, int.class, "bannedType", false, "BANNED_TYPE");
        public final static Property LoginChannel = new Property(16, int.class, "loginChannel", false, "LOGIN_CHANNEL");
        /**
         * boolean properties are stored in INTEGER columns as 1 or 0. Binding converts with a
         * ternary and reading converts with getShort(...) != 0, so both directions must change
         * together if the encoding ever changes.
         */
        public final static Property IsCompleteInfo = new Property(17, boolean.class, "isCompleteInfo", false, "IS_COMPLETE_INFO");
        public final static Property InstagramId = new Property(18, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property TwitterId = new Property(19, String.class, "twitterId", false, "TWITTER_ID");
        public final static Property InviteChannel = new Property(20, String.class, "inviteChannel", false, "INVITE_CHANNEL");
        public final static Property SnapchatId = new Property(21, String.class, "snapchatId", false, "SNAPCHAT_ID");
        public final static Property Score = new Property(22, int.class, "score", false, "SCORE");
        public final static Property EnableNotification = new Property(23, boolean.class, "enableNotification", false, "ENABLE_NOTIFICATION");
        public final static Property PhoneNumber = new Property(24, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Timezone = new Property(25, int.class, "timezone", false, "TIMEZONE");
        public final static Property UserName = new Property(26, String.class, "userName", false, "USER_NAME");
        public final static Property MatchOption = new Property(27, String.class, "matchOption", false, "MATCH_OPTION");
        public final static Property IsSyncedFacebook = new Property(28, boolean.class, "isSyncedFacebook", false, "IS_SYNCED_FACEBOOK");
        public final static Property IsSyncedAccountkit = new Property(29, boolean.class, "isSyncedAccountkit", false, "IS_SYNCED_ACCOUNTKIT");
        public final static Property FacebookId = new Property(30, String.class, "facebookId", false, "FACEBOOK_ID");
        public final static Property Email = new Property(31, String.class, "email", false, "EMAIL");
        public final static Property RongYunToken = new Property(32, String.class, "rongYunToken", false, "RONG_YUN_TOKEN");
        public final static Property RongYunId = new Property(33, String.class, "rongYunId", false, "RONG_YUN_ID");
        /**
         * A long property: it is bound at full 64-bit width and read back with getLong. Reading it
         * with getInt instead would drop the high bits of any value above the int range.
         */
        public final static Property CreateTimeStamp = new Property(34, long.class, "createTimeStamp", false, "CREATE_TIME_STAMP");
        public final static Property TimeOfDarkMatchPunishment = new Property(35, long.class, "timeOfDarkMatchPunishment", false, "TIME_OF_DARK_MATCH_PUNISHMENT");
        public final static Property MatchScore = new Property(36, int.class, "matchScore", false, "MATCH_SCORE");
        public final static Property Operation = new Property(37, String.class, "operation", false, "OPERATION");
        public final static Property Suspicious = new Property(38, int.class, "suspicious", false, "SUSPICIOUS");
        public final static Property Age = new Property(39, int.class, "age", false, "AGE");
        public final static Property MRegion = new Property(40, String.class, "mRegion", false, "M_REGION");
        /**
         * HasFaceInAvatar is a String property stored as TEXT, not a 0/1 column. Bind and read
         * code treat it like the other nullable strings.
         */
        public final static Property HasFaceInAvatar = new Property(41, String.class, "hasFaceInAvatar", false, "HAS_FACE_IN_AVATAR");
        /**
         * HasAvatar is the only boxed Boolean among the properties, so unlike the primitive
         * booleans it can hold null. Its column is declared without NOT NULL, and bind and read
         * code both keep three states: null, false and true.
         */
        public final static Property HasAvatar = new Property(42, Boolean.class, "hasAvatar", false, "HAS_AVATAR");
        public final static Property Education = new Property(43, String.class, "education", false, "EDUCATION");
        public final static Property Job = new Property(44, String.class, "job", false, "JOB");
        public final static Property PictureList = new Property(45, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property FemaleCertify = new Property(46, String.class, "femaleCertify", false, "FEMALE_CERTIFY");
        public final static Property SexualPreference = new Property(47, String.class, "sexualPreference", false, "SEXUAL_PREFERENCE");
        public final static Property TranslatorLanguage = new Property(48, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property FilterEntryTitle = new Property(49, String.class, "filterEntryTitle", false, "FILTER_ENTRY_TITLE");
        public final static Property LastSpendGemTime = new Property(50, long.class, "lastSpendGemTime", false, "LAST_SPEND_GEM_TIME");
        public final static Property LastNearByMatchSuccessTime = new Property(51, long.class, "lastNearByMatchSuccessTime", false, "LAST_NEAR_BY_MATCH_SUCCESS_TIME");
        public final static Property LastOnepMatchSuccessTime = new Property(52, long.class, "lastOnepMatchSuccessTime", false, "LAST_ONEP_MATCH_SUCCESS_TIME");
        public final static Property LastQualityMatchSuccessTime = new Property(53, long.class, "lastQualityMatchSuccessTime", false, "LAST_QUALITY_MATCH_SUCCESS_TIME");
        public final static Property Nearby_last_swipe_clear_data = new Property(54, long.class, "nearby_last_swipe_clear_data", false, "NEARBY_LAST_SWIPE_CLEAR_DATA");
        public final static Property TodayLikeTimes = new Property(55, int.class, "todayLikeTimes", false, "TODAY_LIKE_TIMES");
        public final static Property TodaySwipeTimes = new Property(56, int.class, "todaySwipeTimes", false, "TODAY_SWIPE_TIMES");
        public final static Property EnableShowNearbyChange = new Property(57, boolean.class, "enableShowNearbyChange", false, "ENABLE_SHOW_NEARBY_CHANGE");
        /**
         * CreateCovTime is an int property, while its neighbour LastCreateCovTime at ordinal 59 is
         * a long. Each must keep its own width in the getInt or getLong call that reads it.
         */
        public final static Property CreateCovTime = new Property(58, int.class, "createCovTime", false, "CREATE_COV_TIME");
        public final static Property LastCreateCovTime = new Property(59, long.class, "lastCreateCovTime", false, "LAST_CREATE_COV_TIME");
        public final static Property LastShowPrimePurchaseGuideTime = new Property(60, long.class, "lastShowPrimePurchaseGuideTime", false, "LAST_SHOW_PRIME_PURCHASE_GUIDE_TIME");
        public final static Property LastShowPrimeGemsPackageGuideTime = new Property(61, long.class, "lastShowPrimeGemsPackageGuideTime", false, "LAST_SHOW_PRIME_GEMS_PACKAGE_GUIDE_TIME");
        public final static Property LastShowPrimeGuideBar = new Property(62, long.class, "lastShowPrimeGuideBar", false, "LAST_SHOW_PRIME_GUIDE_BAR");
        public final static Property ReceiveMatchCountOneDay = new Property(63, int.class, "receiveMatchCountOneDay", false, "RECEIVE_MATCH_COUNT_ONE_DAY");
        public final static Property LessThanEightSecondsCountOneDay = new Property(64, int.class, "lessThanEightSecondsCountOneDay", false, "LESS_THAN_EIGHT_SECONDS_COUNT_ONE_DAY");
        public final static Property IsPrimeTrial = new Property(65, boolean.class, "isPrimeTrial", false, "IS_PRIME_TRIAL");
        public final static Property RemainTrialCount = new Property(66, int.class, "remainTrialCount", false, "REMAIN_TRIAL_COUNT");
        public final static Property LastPrimeTrialTime = new Property(67, long.class, "lastPrimeTrialTime", false, "LAST_PRIME_TRIAL_TIME");
        public final static Property LastReceiveMatchTime = new Property(68, long.class, "lastReceiveMatchTime", false, "LAST_RECEIVE_MATCH_TIME");
        public final static Property LastLessEightSecondsTime = new Property(69, long.class, "lastLessEightSecondsTime", false, "LAST_LESS_EIGHT_SECONDS_TIME");
        public final static Property ZeroTrialRemainCount = new Property(70, int.class, "zeroTrialRemainCount", false, "ZERO_TRIAL_REMAIN_COUNT");
        /**
         * Level_skip_punish is a nullable String at ordinal 71, while End_skip_punish at ordinal
         * 72 is a primitive long. The read code uses an isNull guard for the first and none for
         * the second.
         */
        public final static Property Level_skip_punish = new Property(71, String.class, "level_skip_punish", false, "LEVEL_SKIP_PUNISH");
        public final static Property End_skip_punish = new Property(72, long.class, "end_skip_punish", false, "END_SKIP_PUNISH");
        public final static Property VipNoDistance = new Property(73, boolean.class, "vipNoDistance", false, "VIP_NO_DISTANCE");
        public final static Property VipNoAge = new Property(74, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(75, boolean.class, "isVip", false, "IS_VIP");
        public final static Property ImUid = new Property(76, String.class, "imUid", false, "IM_UID");
        public final static Property ImToken = new Property(77, String.class, "imToken", false, "IM_TOKEN");
        public final static Property SuperMessage = new Property(78, int.class, "superMessage", false, "SUPER_MESSAGE");
        public final static Property LikeMeCoin = new Property(79, int.class, "likeMeCoin", false, "LIKE_ME_COIN");
        public final static Property ReconnectCoin = new Property(80, int.class, "reconnectCoin", false, "RECONNECT_COIN");
        public final static Property IsPcGirl = new Property(81, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property PcGirlState = new Property(82, String.class, "pcGirlState", false, "PC_GIRL_STATE");
        public final static Property PcGirlCoins = new Property(83, int.class, "pcGirlCoins", false, "PC_GIRL_COINS");
        public final static Property SpotlightState = new Property(84, int.class, "spotlightState", false, "SPOTLIGHT_STATE");
        /**
         * SpotlightList is a primitive boolean, stored as INTEGER NOT NULL and converted the same
         * way as the other 0/1 flags.
         */
        public final static Property SpotlightList = new Property(85, boolean.class, "spotlightList", false, "SPOTLIGHT_LIST");
        public final static Property CostType = new Property(86, int.class, "costType", false, "COST_TYPE");
        public final static Property MatchDuration = new Property(87, long.class, "matchDuration", false, "MATCH_DURATION");
        public final static Property MatchTimes = new Property(88, int.class, "matchTimes", false, "MATCH_TIMES");
        /**
         * Last property, ordinal 89, giving 90 properties in all. It must stay the last column
         * created, the last slot bound (90) and the last constructor argument read, so new
         * properties start at ordinal 90.
         */
        public final static Property PayUnbanCount = new Property(89, int.class, "payUnbanCount", false, "PAY_UNBAN_COUNT");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public OldUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor, but also passes the DaoSession through to AbstractDao.
     */
    public OldUserDao(DaoConfig config, DaoSession daoSession) {
        // The session goes straight to AbstractDao; this class keeps no reference to it and no
        // other state.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table leaves the table and its rows untouched instead of
        // failing. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties ordinal order. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert that leaves it NULL gets a new id that SQLite does not reuse
        // from deleted rows. UID and TOKEN are NOT NULL UNIQUE, so inserting a second row with an
        // existing uid or token fails. TEXT columns and HAS_AVATAR accept NULL, and every other
        // INTEGER column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 1: uid
                "\"TOKEN\" TEXT NOT NULL UNIQUE ," + // 2: token
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"MINI_AVATAR\" TEXT," + // 4: miniAvatar
                "\"GENDER\" TEXT," + // 5: gender
                "\"FIRST_NAME\" TEXT," + // 6: firstName
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"NAME\" TEXT," + // 8: name
                "\"COUNTRY\" TEXT," + // 9: country
                "\"CITY\" TEXT," + // 10: city
                "\"MONEY\" INTEGER NOT NULL ," + // 11: money
                "\"PRAISE\" INTEGER NOT NULL ," + // 12: praise
                "\"AUTH_TOKEN\" TEXT," + // 13: authToken
                "\"INTRODUCTION\" TEXT," + // 14: introduction
                "\"BANNED_TYPE\" INTEGER NOT NULL ," + // 15: bannedType
                "\"LOGIN_CHANNEL\" INTEGER NOT NULL ," + // 16: loginChannel
                "\"IS_COMPLETE_INFO\" INTEGER NOT NULL ," + // 17: isCompleteInfo
                "\"INSTAGRAM_ID\" TEXT," + // 18: instagramId
                "\"TWITTER_ID\" TEXT," + // 19: twitterId
                "\"INVITE_CHANNEL\" TEXT," + // 20: inviteChannel
                "\"SNAPCHAT_ID\" TEXT," + // 21: snapchatId
                "\"SCORE\" INTEGER NOT NULL ," + // 22: score
                "\"ENABLE_NOTIFICATION\" INTEGER NOT NULL ," + // 23: enableNotification
                "\"PHONE_NUMBER\" TEXT," + // 24: phoneNumber
                "\"TIMEZONE\" INTEGER NOT NULL ," + // 25: timezone
                "\"USER_NAME\" TEXT," + // 26: userName
                "\"MATCH_OPTION\" TEXT," + // 27: matchOption
                "\"IS_SYNCED_FACEBOOK\" INTEGER NOT NULL ," + // 28: isSyncedFacebook
                "\"IS_SYNCED_ACCOUNTKIT\" INTEGER NOT NULL ," + // 29: isSyncedAccountkit
                "\"FACEBOOK_ID\" TEXT," + // 30: facebookId
                "\"EMAIL\" TEXT," + // 31: email
                "\"RONG_YUN_TOKEN\" TEXT," + // 32: rongYunToken
                "\"RONG_YUN_ID\" TEXT," + // 33: rongYunId
                "\"CREATE_TIME_STAMP\" INTEGER NOT NULL ," + // 34: createTimeStamp
                "\"TIME_OF_DARK_MATCH_PUNISHMENT\" INTEGER NOT NULL ," + // 35: timeOfDarkMatchPunishment
                "\"MATCH_SCORE\" INTEGER NOT NULL ," + // 36: matchScore
                "\"OPERATION\" TEXT," + // 37: operation
                "\"SUSPICIOUS\" INTEGER NOT NULL ," + // 38: suspicious
                "\"AGE\" INTEGER NOT NULL ," + // 39: age
                "\"M_REGION\" TEXT," + // 40: mRegion
                "\"HAS_FACE_IN_AVATAR\" TEXT," + // 41: hasFaceInAvatar
                "\"HAS_AVATAR\" INTEGER," + // 42: hasAvatar
                "\"EDUCATION\" TEXT," + // 43: education
                "\"JOB\" TEXT," + // 44: job
                "\"PICTURE_LIST\" TEXT," + // 45: pictureList
                "\"FEMALE_CERTIFY\" TEXT," + // 46: femaleCertify
                "\"SEXUAL_PREFERENCE\" TEXT," + // 47: sexualPreference
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 48: translatorLanguage
                "\"FILTER_ENTRY_TITLE\" TEXT," + // 49: filterEntryTitle
                "\"LAST_SPEND_GEM_TIME\" INTEGER NOT NULL ," + // 50: lastSpendGemTime
                "\"LAST_NEAR_BY_MATCH_SUCCESS_TIME\" INTEGER NOT NULL ," + // 51: lastNearByMatchSuccessTime
                "\"LAST_ONEP_MATCH_SUCCESS_TIME\" INTEGER NOT NULL ," + // 52: lastOnepMatchSuccessTime
                "\"LAST_QUALITY_MATCH_SUCCESS_TIME\" INTEGER NOT NULL ," + // 53: lastQualityMatchSuccessTime
                "\"NEARBY_LAST_SWIPE_CLEAR_DATA\" INTEGER NOT NULL ," + // 54: nearby_last_swipe_clear_data
                "\"TODAY_LIKE_TIMES\" INTEGER NOT NULL ," + // 55: todayLikeTimes
                "\"TODAY_SWIPE_TIMES\" INTEGER NOT NULL ," + // 56: todaySwipeTimes
                "\"ENABLE_SHOW_NEARBY_CHANGE\" INTEGER NOT NULL ," + // 57: enableShowNearbyChange
                "\"CREATE_COV_TIME\" INTEGER NOT NULL ," + // 58: createCovTime
                "\"LAST_CREATE_COV_TIME\" INTEGER NOT NULL ," + // 59: lastCreateCovTime
                "\"LAST_SHOW_PRIME_PURCHASE_GUIDE_TIME\" INTEGER NOT NULL ," + // 60: lastShowPrimePurchaseGuideTime
                "\"LAST_SHOW_PRIME_GEMS_PACKAGE_GUIDE_TIME\" INTEGER NOT NULL ," + // 61: lastShowPrimeGemsPackageGuideTime
                "\"LAST_SHOW_PRIME_GUIDE_BAR\" INTEGER NOT NULL ," + // 62: lastShowPrimeGuideBar
                "\"RECEIVE_MATCH_COUNT_ONE_DAY\" INTEGER NOT NULL ," + // 63: receiveMatchCountOneDay
                "\"LESS_THAN_EIGHT_SECONDS_COUNT_ONE_DAY\" INTEGER NOT NULL ," + // 64: lessThanEightSecondsCountOneDay
                "\"IS_PRIME_TRIAL\" INTEGER NOT NULL ," + // 65: isPrimeTrial
                "\"REMAIN_TRIAL_COUNT\" INTEGER NOT NULL ," + // 66: remainTrialCount
                "\"LAST_PRIME_TRIAL_TIME\" INTEGER NOT NULL ," + // 67: lastPrimeTrialTime
                "\"LAST_RECEIVE_MATCH_TIME\" INTEGER NOT NULL ," + // 68: lastReceiveMatchTime
                "\"LAST_LESS_EIGHT_SECONDS_TIME\" INTEGER NOT NULL ," + // 69: lastLessEightSecondsTime
                "\"ZERO_TRIAL_REMAIN_COUNT\" INTEGER NOT NULL ," + // 70: zeroTrialRemainCount
                "\"LEVEL_SKIP_PUNISH\" TEXT," + // 71: level_skip_punish
                "\"END_SKIP_PUNISH\" INTEGER NOT NULL ," + // 72: end_skip_punish
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 73: vipNoDistance
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 74: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 75: isVip
                "\"IM_UID\" TEXT," + // 76: imUid
                "\"IM_TOKEN\" TEXT," + // 77: imToken
                "\"SUPER_MESSAGE\" INTEGER NOT NULL ," + // 78: superMessage
                "\"LIKE_ME_COIN\" INTEGER NOT NULL ," + // 79: likeMeCoin
                "\"RECONNECT_COIN\" INTEGER NOT NULL ," + // 80: reconnectCoin
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 81: isPcGirl
                "\"PC_GIRL_STATE\" TEXT," + // 82: pcGirlState
                "\"PC_GIRL_COINS\" INTEGER NOT NULL ," + // 83: pcGirlCoins
                "\"SPOTLIGHT_STATE\" INTEGER NOT NULL ," + // 84: spotlightState
                "\"SPOTLIGHT_LIST\" INTEGER NOT NULL ," + // 85: spotlightList
                "\"COST_TYPE\" INTEGER NOT NULL ," + // 86: costType
                "\"MATCH_DURATION\" INTEGER NOT NULL ," + // 87: matchDuration
                "\"MATCH_TIMES\" INTEGER NOT NULL ," + // 88: matchTimes
                "\"PAY_UNBAN_COUNT\" INTEGER NOT NULL );"); // 89: payUnbanCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing. With false, execSQL
        // fails in that case. Dropping removes every stored OldUser row, and nothing here
        // recreates the table, so callers that need it afterwards must call createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_USER\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity into a compiled android SQLiteStatement for AbstractDao's insert and update
     * paths. Slot n+1 receives the property with ordinal n. The slot order must match
     * createTable's column order and the DatabaseStatement overload below, or values land in the
     * wrong columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldUser entity) {
        // Clearing first resets every slot to NULL. Without it, a nullable field skipped below
        // would keep whatever value an earlier use of the statement had bound, and that stale
        // value would be written into this entity's row.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL after clearBindings, so SQLite picks a fresh _id on insert.
        // A non-null id is written as given and targets that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uid is a primitive long and is always bound. A uid already present in another row fails
        // the insert because of UID's UNIQUE constraint.
        stmt.bindLong(2, entity.getUid());
        // token is the only String bound without a null check, so the entity must carry a non-null
        // token here. The TOKEN column is also NOT NULL UNIQUE, so two entities may not share one
        // token.
        stmt.bindString(3, entity.getToken());
 
        // Pattern used for every nullable String: read the getter once into a local, bind it only
        // when non-null, and otherwise leave the slot NULL from clearBindings. Here ordinal 3,
        // avatar, goes to slot 4.
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        // miniAvatar is ordinal 4 and goes to slot 5. A null value is stored as NULL and later
        // read back as null through the isNull guard in readEntity.
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(5, miniAvatar);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
        // int getters are widened to long by bindLong. For example, money at ordinal 11 is bound
        // in slot 12 and read back with getInt at column offset+11.
        stmt.bindLong(12, entity.getMoney());
        stmt.bindLong(13, entity.getPraise());
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(14, authToken);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(15, introduction);
        }
        // bannedType and loginChannel are primitive ints bound unconditionally into slots 16 and
        // 17. Their columns are NOT NULL, so a row always holds a number for them.
        stmt.bindLong(16, entity.getBannedType());
        stmt.bindLong(17, entity.getLoginChannel());
        // Primitive booleans are written as 1L or 0L, so this DAO only ever stores those two
        // values. Reading treats any nonzero value as true, so a row edited elsewhere to hold 2
        // also reads as true.
        stmt.bindLong(18, entity.getIsCompleteInfo() ? 1L: 0L);
 
        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(19, instagramId);
        }
 
        String twitterId = entity.getTwitterId();
        if (twitterId != null) {
            stmt.bindString(20, twitterId);
        }
 
        String inviteChannel = entity.getInviteChannel();
        if (inviteChannel != null) {
            stmt.bindString(21, inviteChannel);
        }
 
        String snapchatId = entity.getSnapchatId();
        if (snapchatId != null) {
            stmt.bindString(22, snapchatId);
        }
        // score at ordinal 22 fills slot 23, and the boolean at ordinal 23 fills slot 24. The
        // plus-one shift between ordinal and slot holds for every field.
        stmt.bindLong(23, entity.getScore());
        stmt.bindLong(24, entity.getEnableNotification() ? 1L: 0L);
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(25, phoneNumber);
        }
        // timezone is an int bound in slot 26, and its column is INTEGER NOT NULL.
        stmt.bindLong(26, entity.getTimezone());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(27, userName);
        }
 
        String matchOption = entity.getMatchOption();
        if (matchOption != null) {
            stmt.bindString(28, matchOption);
        }
        // The two flags at ordinals 28 and 29 go to slots 29 and 30 as 1 or 0, following the same
        // encoding as every other primitive boolean.
        stmt.bindLong(29, entity.getIsSyncedFacebook() ? 1L: 0L);
        stmt.bindLong(30, entity.getIsSyncedAccountkit() ? 1L: 0L);
 
        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(31, facebookId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(32, email);
        }
 
        String rongYunToken = entity.getRongYunToken();
        if (rongYunToken != null) {
            stmt.bindString(33, rongYunToken);
        }
 
        String rongYunId = entity.getRongYunId();
        if (rongYunId != null) {
            stmt.bindString(34, rongYunId);
        }
        // createTimeStamp and timeOfDarkMatchPunishment are long values bound at full width in
        // slots 35 and 36. matchScore on the next line is an int widened into slot 37.
        stmt.bindLong(35, entity.getCreateTimeStamp());
        stmt.bindLong(36, entity.getTimeOfDarkMatchPunishment());
        stmt.bindLong(37, entity.getMatchScore());
 
        String operation = entity.getOperation();
        if (operation != null) {
            stmt.bindString(38, operation);
        }
        // suspicious and age are ints bound in slots 39 and 40. Their columns are NOT NULL, so the
        // default int value of an unset field is stored rather than NULL.
        stmt.bindLong(39, entity.getSuspicious());
        stmt.bindLong(40, entity.getAge());
 
        // The getter is getMRegion while the property name is mRegion. Both refer to ordinal 40,
        // so the value goes to slot 41.
        String mRegion = entity.getMRegion();
        if (mRegion != null) {
            stmt.bindString(41, mRegion);
        }
 
        String hasFaceInAvatar = entity.getHasFaceInAvatar();
        if (hasFaceInAvatar != null) {
            stmt.bindString(42, hasFaceInAvatar);
        }
 
        // hasAvatar is a boxed Boolean. A null value leaves slot 43 NULL, true binds 1 and false
        // binds 0, and readEntity maps these back to null, true and false.
        Boolean hasAvatar = entity.getHasAvatar();
        if (hasAvatar != null) {
            stmt.bindLong(43, hasAvatar ? 1L: 0L);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(44, education);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(45, job);
        }
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(46, pictureList);
        }
 
        String femaleCertify = entity.getFemaleCertify();
        if (femaleCertify != null) {
            stmt.bindString(47, femaleCertify);
        }
 
        String sexualPreference = entity.getSexualPreference();
        if (sexualPreference != null) {
            stmt.bindString(48, sexualPreference);
        }
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(49, translatorLanguage);
        }
 
        String filterEntryTitle = entity.getFilterEntryTitle();
        if (filterEntryTitle != null) {
            stmt.bindString(50, filterEntryTitle);
        }
        // The long values at ordinals 50 through 54 fill slots 51 through 55 in one run, with no
        // nullable fields between them, so every one of these slots is always set.
        stmt.bindLong(51, entity.getLastSpendGemTime());
        stmt.bindLong(52, entity.getLastNearByMatchSuccessTime());
        stmt.bindLong(53, entity.getLastOnepMatchSuccessTime());
        stmt.bindLong(54, entity.getLastQualityMatchSuccessTime());
        stmt.bindLong(55, entity.getNearby_last_swipe_clear_data());
        stmt.bindLong(56, entity.getTodayLikeTimes());
        stmt.bindLong(57, entity.getTodaySwipeTimes());
        // The boolean at ordinal 57 uses slot 58. The following int, createCovTime, fills slot 59
        // and is widened from int, while slots 60 through 63 carry long values.
        stmt.bindLong(58, entity.getEnableShowNearbyChange() ? 1L: 0L);
        stmt.bindLong(59, entity.getCreateCovTime());
        stmt.bindLong(60, entity.getLastCreateCovTime());
        stmt.bindLong(61, entity.getLastShowPrimePurchaseGuideTime());
        stmt.bindLong(62, entity.getLastShowPrimeGemsPackageGuideTime());
        stmt.bindLong(63, entity.getLastShowPrimeGuideBar());
        stmt.bindLong(64, entity.getReceiveMatchCountOneDay());
        stmt.bindLong(65, entity.getLessThanEightSecondsCountOneDay());
        // The boolean at ordinal 65 is bound as 1 or 0 in slot 66. The counters and times after it
        // fill slots 67 through 71 unconditionally.
        stmt.bindLong(66, entity.getIsPrimeTrial() ? 1L: 0L);
        stmt.bindLong(67, entity.getRemainTrialCount());
        stmt.bindLong(68, entity.getLastPrimeTrialTime());
        stmt.bindLong(69, entity.getLastReceiveMatchTime());
        stmt.bindLong(70, entity.getLastLessEightSecondsTime());
        stmt.bindLong(71, entity.getZeroTrialRemainCount());
 
        // level_skip_punish is the only nullable field between slots 67 and 76. When it is null,
        // slot 72 stays NULL.
        String level_skip_punish = entity.getLevel_skip_punish();
        if (level_skip_punish != null) {
            stmt.bindString(72, level_skip_punish);
        }
        stmt.bindLong(73, entity.getEnd_skip_punish());
        // Three primitive booleans at ordinals 73 to 75 fill slots 74 to 76 as 1 or 0.
        stmt.bindLong(74, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(75, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(76, entity.getIsVip() ? 1L: 0L);
 
        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(77, imUid);
        }
 
        String imToken = entity.getImToken();
        if (imToken != null) {
            stmt.bindString(78, imToken);
        }
        // Three int counters at ordinals 78 to 80 fill slots 79 to 81. Each column is NOT NULL, so
        // an unset field is stored as the int default.
        stmt.bindLong(79, entity.getSuperMessage());
        stmt.bindLong(80, entity.getLikeMeCoin());
        stmt.bindLong(81, entity.getReconnectCoin());
        stmt.bindLong(82, entity.getIsPcGirl() ? 1L: 0L);
 
        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(83, pcGirlState);
        }
        // Slots 84 through 90 are all primitives and always bound. Slot 86 is the boolean
        // spotlightList encoded as 1 or 0, and slot 88 is the long matchDuration.
        stmt.bindLong(84, entity.getPcGirlCoins());
        stmt.bindLong(85, entity.getSpotlightState());
        stmt.bindLong(86, entity.getSpotlightList() ? 1L: 0L);
        stmt.bindLong(87, entity.getCostType());
        stmt.bindLong(88, entity.getMatchDuration());
        stmt.bindLong(89, entity.getMatchTimes());
        // Slot 90 is the last placeholder; the statement has one placeholder per property in
        // ordinal order. A new property would need slot 91 here and in the other overload.
        stmt.bindLong(90, entity.getPayUnbanCount());
    }

    /**
     * Performs the same binding as the overload above, written against greenDAO's
     * DatabaseStatement wrapper instead of the android class. The two bodies must be edited in
     * lockstep, or rows written through the two statement types end up with different column
     * contents.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OldUser entity) {
        // Same reset as in the other overload: slots for skipped nullable fields end up NULL
        // rather than keeping values bound on an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Unboxes explicitly with longValue(). The result matches the auto-unboxed call in the
            // android overload.
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getUid());
        // Same requirement as the other overload: token is bound with no null check, so a non-null
        // token must be set before insert or update.
        stmt.bindString(3, entity.getToken());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(5, miniAvatar);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
        stmt.bindLong(12, entity.getMoney());
        stmt.bindLong(13, entity.getPraise());
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(14, authToken);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(15, introduction);
        }
        stmt.bindLong(16, entity.getBannedType());
        stmt.bindLong(17, entity.getLoginChannel());
        // Same 1 or 0 encoding for ordinal 17. readEntity's getShort(...) != 0 turns the stored
        // value back into a boolean.
        stmt.bindLong(18, entity.getIsCompleteInfo() ? 1L: 0L);
 
        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(19, instagramId);
        }
 
        String twitterId = entity.getTwitterId();
        if (twitterId != null) {
            stmt.bindString(20, twitterId);
        }
 
        String inviteChannel = entity.getInviteChannel();
        if (inviteChannel != null) {
            stmt.bindString(21, inviteChannel);
        }
 
        String snapchatId = entity.getSnapchatId();
        if (snapchatId != null) {
            stmt.bindString(22, snapchatId);
        }
        stmt.bindLong(23, entity.getScore());
        stmt.bindLong(24, entity.getEnableNotification() ? 1L: 0L);
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(25, phoneNumber);
        }
        stmt.bindLong(26, entity.getTimezone());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(27, userName);
        }
 
        String matchOption = entity.getMatchOption();
        if (matchOption != null) {
            stmt.bindString(28, matchOption);
        }
        stmt.bindLong(29, entity.getIsSyncedFacebook() ? 1L: 0L);
        stmt.bindLong(30, entity.getIsSyncedAccountkit() ? 1L: 0L);
 
        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(31, facebookId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(32, email);
        }
 
        String rongYunToken = entity.getRongYunToken();
        if (rongYunToken != null) {
            stmt.bindString(33, rongYunToken);
        }
 
        String rongYunId = entity.getRongYunId();
        if (rongYunId != null) {
            stmt.bindString(34, rongYunId);
        }
        stmt.bindLong(35, entity.getCreateTimeStamp());
        stmt.bindLong(36, entity.getTimeOfDarkMatchPunishment());
        stmt.bindLong(37, entity.getMatchScore());
 
        String operation = entity.getOperation();
        if (operation != null) {
            stmt.bindString(38, operation);
        }
        stmt.bindLong(39, entity.getSuspicious());
        stmt.bindLong(40, entity.getAge());
 
        String mRegion = entity.getMRegion();
        if (mRegion != null) {
            stmt.bindString(41, mRegion);
        }
 
        String hasFaceInAvatar = entity.getHasFaceInAvatar();
        if (hasFaceInAvatar != null) {
            stmt.bindString(42, hasFaceInAvatar);
        }
 
        Boolean hasAvatar = entity.getHasAvatar();
        if (hasAvatar != null) {
            // hasAvatar keeps its three states here too: null leaves slot 43 NULL, true binds 1
            // and false binds 0.
            stmt.bindLong(43, hasAvatar ? 1L: 0L);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(44, education);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(45, job);
        }
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(46, pictureList);
        }
 
        String femaleCertify = entity.getFemaleCertify();
        if (femaleCertify != null) {
            stmt.bindString(47, femaleCertify);
        }
 
        String sexualPreference = entity.getSexualPreference();
        if (sexualPreference != null) {
            stmt.bindString(48, sexualPreference);
        }
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(49, translatorLanguage);
        }
 
        String filterEntryTitle = entity.getFilterEntryTitle();
        if (filterEntryTitle != null) {
            stmt.bindString(50, filterEntryTitle);
        }
        stmt.bindLong(51, entity.getLastSpendGemTime());
        stmt.bindLong(52, entity.getLastNearByMatchSuccessTime());
        stmt.bindLong(53, entity.getLastOnepMatchSuccessTime());
        stmt.bindLong(54, entity.getLastQualityMatchSuccessTime());
        stmt.bindLong(55, entity.getNearby_last_swipe_clear_data());
        stmt.bindLong(56, entity.getTodayLikeTimes());
        stmt.bindLong(57, entity.getTodaySwipeTimes());
        stmt.bindLong(58, entity.getEnableShowNearbyChange() ? 1L: 0L);
        stmt.bindLong(59, entity.getCreateCovTime());
        stmt.bindLong(60, entity.getLastCreateCovTime());
        stmt.bindLong(61, entity.getLastShowPrimePurchaseGuideTime());
        stmt.bindLong(62, entity.getLastShowPrimeGemsPackageGuideTime());
        stmt.bindLong(63, entity.getLastShowPrimeGuideBar());
        stmt.bindLong(64, entity.getReceiveMatchCountOneDay());
        stmt.bindLong(65, entity.getLessThanEightSecondsCountOneDay());
        stmt.bindLong(66, entity.getIsPrimeTrial() ? 1L: 0L);
        stmt.bindLong(67, entity.getRemainTrialCount());
        stmt.bindLong(68, entity.getLastPrimeTrialTime());
        stmt.bindLong(69, entity.getLastReceiveMatchTime());
        stmt.bindLong(70, entity.getLastLessEightSecondsTime());
        stmt.bindLong(71, entity.getZeroTrialRemainCount());
 
        String level_skip_punish = entity.getLevel_skip_punish();
        if (level_skip_punish != null) {
            stmt.bindString(72, level_skip_punish);
        }
        stmt.bindLong(73, entity.getEnd_skip_punish());
        stmt.bindLong(74, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(75, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(76, entity.getIsVip() ? 1L: 0L);
 
        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(77, imUid);
        }
 
        String imToken = entity.getImToken();
        if (imToken != null) {
            stmt.bindString(78, imToken);
        }
        stmt.bindLong(79, entity.getSuperMessage());
        stmt.bindLong(80, entity.getLikeMeCoin());
        stmt.bindLong(81, entity.getReconnectCoin());
        stmt.bindLong(82, entity.getIsPcGirl() ? 1L: 0L);
 
        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(83, pcGirlState);
        }
        stmt.bindLong(84, entity.getPcGirlCoins());
        stmt.bindLong(85, entity.getSpotlightState());
        stmt.bindLong(86, entity.getSpotlightList() ? 1L: 0L);
        stmt.bindLong(87, entity.getCostType());
        stmt.bindLong(88, entity.getMatchDuration());
        stmt.bindLong(89, entity.getMatchTimes());
        // Last slot, 90, matching the android overload. Both overloads bind exactly the same 90
        // slots.
        stmt.bindLong(90, entity.getPayUnbanCount());
    }

    /**
     * Reads the primary key from column offset+0 of the cursor's current row and returns null when
     * that column is NULL. The offset lets the key be read from a row where this table's columns
     * do not start at column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Returns the entity's current id, or null when the entity itself is null. An entity that has
     * not been inserted and still holds a null id also yields null.
     */
    @Override
    public Long getKey(OldUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true once the entity carries an id, whether set by the caller or written back by
     * updateKeyAfterInsert. Unlike getKey, this calls a method on the entity without a null check,
     * so it must be given a non-null entity.
     */
    @Override    
    public boolean hasKey(OldUser entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, telling AbstractDao that OldUser instances can be changed in place. This works
     * together with the three-argument readEntity and with updateKeyAfterInsert, both of which
     * modify an existing object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new OldUser from the cursor's current row using the all-arguments constructor.
     * Argument n comes from column offset+n, so the constructor's parameter order must match the
     * Properties ordinals. With offset 0, uid comes from column 1 and payUnbanCount from column
     * 89; with offset 10 they come from columns 11 and 99.
     */
    @Override
    public OldUser readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull and become null. Primitive columns are read
        // directly, relying on their NOT NULL declarations. Column 42, hasAvatar, is the only
        // boolean with an isNull guard, so it keeps a null state. The other booleans use
        // getShort(...) != 0, so a stored 0 gives false and any nonzero value gives true. Column
        // 2, token, is read without a guard because TOKEN is NOT NULL.
        OldUser entity = new OldUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // miniAvatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // country
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.getInt(offset + 11), // money
            cursor.getInt(offset + 12), // praise
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // authToken
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // introduction
            cursor.getInt(offset + 15), // bannedType
            cursor.getInt(offset + 16), // loginChannel
            cursor.getShort(offset + 17) != 0, // isCompleteInfo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // instagramId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // twitterId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // inviteChannel
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // snapchatId
            cursor.getInt(offset + 22), // score
            cursor.getShort(offset + 23) != 0, // enableNotification
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // phoneNumber
            cursor.getInt(offset + 25), // timezone
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // matchOption
            cursor.getShort(offset + 28) != 0, // isSyncedFacebook
            cursor.getShort(offset + 29) != 0, // isSyncedAccountkit
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // facebookId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // email
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // rongYunToken
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // rongYunId
            cursor.getLong(offset + 34), // createTimeStamp
            cursor.getLong(offset + 35), // timeOfDarkMatchPunishment
            cursor.getInt(offset + 36), // matchScore
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // operation
            cursor.getInt(offset + 38), // suspicious
            cursor.getInt(offset + 39), // age
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // mRegion
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // hasFaceInAvatar
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // hasAvatar
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // education
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // job
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // pictureList
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // femaleCertify
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // sexualPreference
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // translatorLanguage
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // filterEntryTitle
            cursor.getLong(offset + 50), // lastSpendGemTime
            cursor.getLong(offset + 51), // lastNearByMatchSuccessTime
            cursor.getLong(offset + 52), // lastOnepMatchSuccessTime
            cursor.getLong(offset + 53), // lastQualityMatchSuccessTime
            cursor.getLong(offset + 54), // nearby_last_swipe_clear_data
            cursor.getInt(offset + 55), // todayLikeTimes
            cursor.getInt(offset + 56), // todaySwipeTimes
            cursor.getShort(offset + 57) != 0, // enableShowNearbyChange
            cursor.getInt(offset + 58), // createCovTime
            cursor.getLong(offset + 59), // lastCreateCovTime
            cursor.getLong(offset + 60), // lastShowPrimePurchaseGuideTime
            cursor.getLong(offset + 61), // lastShowPrimeGemsPackageGuideTime
            cursor.getLong(offset + 62), // lastShowPrimeGuideBar
            cursor.getInt(offset + 63), // receiveMatchCountOneDay
            cursor.getInt(offset + 64), // lessThanEightSecondsCountOneDay
            cursor.getShort(offset + 65) != 0, // isPrimeTrial
            cursor.getInt(offset + 66), // remainTrialCount
            cursor.getLong(offset + 67), // lastPrimeTrialTime
            cursor.getLong(offset + 68), // lastReceiveMatchTime
            cursor.getLong(offset + 69), // lastLessEightSecondsTime
            cursor.getInt(offset + 70), // zeroTrialRemainCount
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // level_skip_punish
            cursor.getLong(offset + 72), // end_skip_punish
            cursor.getShort(offset + 73) != 0, // vipNoDistance
            cursor.getShort(offset + 74) != 0, // vipNoAge
            cursor.getShort(offset + 75) != 0, // isVip
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // imUid
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // imToken
            cursor.getInt(offset + 78), // superMessage
            cursor.getInt(offset + 79), // likeMeCoin
            cursor.getInt(offset + 80), // reconnectCoin
            cursor.getShort(offset + 81) != 0, // isPcGirl
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // pcGirlState
            cursor.getInt(offset + 83), // pcGirlCoins
            cursor.getInt(offset + 84), // spotlightState
            cursor.getShort(offset + 85) != 0, // spotlightList
            cursor.getInt(offset + 86), // costType
            cursor.getLong(offset + 87), // matchDuration
            cursor.getInt(offset + 88), // matchTimes
            cursor.getInt(offset + 89) // payUnbanCount
        );
        // Each call returns a newly constructed object. Refreshing an instance the caller already
        // holds goes through the three-argument overload below instead.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing OldUser from the row at the given offset, id included,
     * so afterwards the object mirrors that row. Column indexes and type conversions are the same
     * as in the constructing overload and must stay in step with it.
     */
    @Override
    public void readEntity(Cursor cursor, OldUser entity, int offset) {
        // Because id is also taken from column offset+0, refreshing an object from a row with a
        // different key changes which key the object carries.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        // token is read without an isNull check, as in the constructing overload, relying on TOKEN
        // being NOT NULL.
        entity.setToken(cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiniAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountry(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.getInt(offset + 11));
        entity.setPraise(cursor.getInt(offset + 12));
        entity.setAuthToken(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIntroduction(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBannedType(cursor.getInt(offset + 15));
        entity.setLoginChannel(cursor.getInt(offset + 16));
        // Primitive booleans use getShort(...) != 0, so a stored 1 or any other nonzero value sets
        // true and 0 sets false.
        entity.setIsCompleteInfo(cursor.getShort(offset + 17) != 0);
        entity.setInstagramId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTwitterId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setInviteChannel(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSnapchatId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setScore(cursor.getInt(offset + 22));
        entity.setEnableNotification(cursor.getShort(offset + 23) != 0);
        entity.setPhoneNumber(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTimezone(cursor.getInt(offset + 25));
        entity.setUserName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMatchOption(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsSyncedFacebook(cursor.getShort(offset + 28) != 0);
        entity.setIsSyncedAccountkit(cursor.getShort(offset + 29) != 0);
        entity.setFacebookId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEmail(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRongYunToken(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRongYunId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCreateTimeStamp(cursor.getLong(offset + 34));
        entity.setTimeOfDarkMatchPunishment(cursor.getLong(offset + 35));
        entity.setMatchScore(cursor.getInt(offset + 36));
        entity.setOperation(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSuspicious(cursor.getInt(offset + 38));
        entity.setAge(cursor.getInt(offset + 39));
        entity.setMRegion(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setHasFaceInAvatar(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        // hasAvatar is the one boolean read with an isNull guard. A NULL column sets null instead
        // of false, so the entity keeps the unknown state that bindValues wrote.
        entity.setHasAvatar(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setEducation(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setJob(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPictureList(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setFemaleCertify(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSexualPreference(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTranslatorLanguage(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setFilterEntryTitle(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setLastSpendGemTime(cursor.getLong(offset + 50));
        entity.setLastNearByMatchSuccessTime(cursor.getLong(offset + 51));
        entity.setLastOnepMatchSuccessTime(cursor.getLong(offset + 52));
        entity.setLastQualityMatchSuccessTime(cursor.getLong(offset + 53));
        entity.setNearby_last_swipe_clear_data(cursor.getLong(offset + 54));
        entity.setTodayLikeTimes(cursor.getInt(offset + 55));
        entity.setTodaySwipeTimes(cursor.getInt(offset + 56));
        entity.setEnableShowNearbyChange(cursor.getShort(offset + 57) != 0);
        entity.setCreateCovTime(cursor.getInt(offset + 58));
        entity.setLastCreateCovTime(cursor.getLong(offset + 59));
        entity.setLastShowPrimePurchaseGuideTime(cursor.getLong(offset + 60));
        entity.setLastShowPrimeGemsPackageGuideTime(cursor.getLong(offset + 61));
        entity.setLastShowPrimeGuideBar(cursor.getLong(offset + 62));
        entity.setReceiveMatchCountOneDay(cursor.getInt(offset + 63));
        entity.setLessThanEightSecondsCountOneDay(cursor.getInt(offset + 64));
        entity.setIsPrimeTrial(cursor.getShort(offset + 65) != 0);
        entity.setRemainTrialCount(cursor.getInt(offset + 66));
        entity.setLastPrimeTrialTime(cursor.getLong(offset + 67));
        entity.setLastReceiveMatchTime(cursor.getLong(offset + 68));
        entity.setLastLessEightSecondsTime(cursor.getLong(offset + 69));
        entity.setZeroTrialRemainCount(cursor.getInt(offset + 70));
        // level_skip_punish keeps its isNull guard here as well, while end_skip_punish on the next
        // line is a primitive long read directly.
        entity.setLevel_skip_punish(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setEnd_skip_punish(cursor.getLong(offset + 72));
        entity.setVipNoDistance(cursor.getShort(offset + 73) != 0);
        entity.setVipNoAge(cursor.getShort(offset + 74) != 0);
        entity.setIsVip(cursor.getShort(offset + 75) != 0);
        entity.setImUid(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setImToken(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setSuperMessage(cursor.getInt(offset + 78));
        entity.setLikeMeCoin(cursor.getInt(offset + 79));
        entity.setReconnectCoin(cursor.getInt(offset + 80));
        entity.setIsPcGirl(cursor.getShort(offset + 81) != 0);
        entity.setPcGirlState(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setPcGirlCoins(cursor.getInt(offset + 83));
        entity.setSpotlightState(cursor.getInt(offset + 84));
        entity.setSpotlightList(cursor.getShort(offset + 85) != 0);
        entity.setCostType(cursor.getInt(offset + 86));
        entity.setMatchDuration(cursor.getLong(offset + 87));
        entity.setMatchTimes(cursor.getInt(offset + 88));
        // Last column read, offset+89. Together with the id at offset+0, this covers all 90
        // columns in the table.
        entity.setPayUnbanCount(cursor.getInt(offset + 89));
     }
    
    /**
     * Called after an insert with the row id SQLite reports. Since _id is INTEGER PRIMARY KEY,
     * that row id is the _id value itself. For example, if the largest _id ever used is 7 and the
     * entity had a null id, rowId is 8 and the entity's id becomes 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(OldUser entity, long rowId) {
        // The value is stored in the entity and also returned, so the entity and its caller hold
        // the same key that hasKey and getKey report from then on.
        entity.setId(rowId);
        return rowId;
    }
    
}

/*
 * Holds one user's profile, account, matching and purchase state as plain mutable fields behind
 * getters and setters, and derives yes/no answers from them: region membership from a normalized
 * country string, face detection from a three-state avatar string, ban and cost modes from integer
 * codes, and test groups from the last digit of uid. The blur setting is the exception: it lives
 * in shared preferences, not in the object. Parcelling writes a fixed sequence of fields that the
 * Parcel constructor reads back in the same order, and fields outside that sequence come back at
 * their Java defaults.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.TimeUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Overrides getBirthday, getName, getCountry, getAge, getUid, getGender and getFirstName from
 * AbstractUser, so code typed against the parent class sees these fields; birthday and first name
 * come back as "" when they are null.
 */
public class OldUser extends AbstractUser implements Parcelable {
    private static final Logger logger = LoggerFactory.getLogger(OldUser.class);

    /**
     * Only a relationship type of exactly 0 refuses a reply. Every other value returns true,
     * including types 1 and 2 and any unexpected code such as 3 or -1. Like the other three
     * relationship checks below, it throws NullPointerException if otherUserInfo is null.
     */
    @Deprecated
    public boolean canReplyMessageTo(AbstractOtherUser otherUserInfo) {
        int relationshipType = otherUserInfo.getRelationshipType();
        if (relationshipType == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Type 1 allows sending whatever the pay status is, and type 2 allows it only when the pay
     * status is 0; every other type returns false. Example: type 2 with pay status 1 returns
     * false, which is exactly the pair that isReceivedAddFriendRequest reports as true.
     */
    @Deprecated
    public boolean canSendMessageTo(AbstractOtherUser otherUserInfo) {
        int relationshipType = otherUserInfo.getRelationshipType();
        if (relationshipType == 1) {
            return true;
        } else if (relationshipType != 2) {
            return false;
        } else if (otherUserInfo.getPayMessageStatusWithCurrentUser() != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same test as the first branch of canSendMessageTo, so whenever this returns true,
     * canSendMessageTo also returns true for that user.
     */
    @Deprecated
    public boolean isFriendWith(AbstractOtherUser otherUserInfo) {
        return otherUserInfo.getRelationshipType() == 1;
    }

    /**
     * Both codes are read up front and must match together. Type 2 with any pay status other than
     * 1 gives false, and so does pay status 1 with any type other than 2.
     */
    @Deprecated
    public boolean isReceivedAddFriendRequest(AbstractOtherUser otherUserInfo) {
        int relationshipType = otherUserInfo.getRelationshipType();
        int payMessageStatus = otherUserInfo.getPayMessageStatusWithCurrentUser();
        return relationshipType == 2 && payMessageStatus == 1;
    }

    /**
     * Entries are matched against getCountryString output, so each must already be lowercase with
     * underscores in place of spaces; a country stored as "Saudi Arabia" normalizes to
     * "saudi_arabia" and matches. Arrays.asList gives a fixed-size list, so entries are changed
     * here in the source and not at run time.
     */
    private static final List<String> ARAB_GULF_COUNTIES = Arrays.asList(
            "united_arab_emirates", "qatar", "oman",
            "saudi_arabia", "bahrain", "kuwait", "yemen");

    /**
     * Follows the same normalized-key rule as the Gulf list. contains uses a case-sensitive equals
     * on each entry, so an entry written as "Egypt" would never match.
     */
    private static final List<String> NORTH_AFRICA_COUNTRIES = Arrays.asList(
            "egypt", "morocco", "libya", "tunisia", "sudan",
            "somalia", "algeria");

    /**
     * The empty guard checks the raw country, while the comparison uses the normalized form;
     * getCountryString would return "" anyway, so the guard only skips work. For example, "United
     * States" becomes "united_states" and matches, while "USA" becomes "usa" and does not.
     */
    private boolean isNorthAmerican() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return getCountryString().equals("united_states") || getCountryString().equals("canada");
    }

    /**
     * Returns false for a null or empty country before the list lookup, as each of the other
     * region checks does.
     */
    private boolean isArabGulfCountry() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return ARAB_GULF_COUNTIES.contains(getCountryString());
    }

    /**
     * Each branch calls getCountryString again, so a country that matches nothing is lowercased
     * and rewritten up to seven times. "Costa Rica" matches only because spaces become
     * underscores.
     */
    private boolean isLatinAmerica() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return getCountryString().equals("mexico")
                || getCountryString().equals("argentina")
                || getCountryString().equals("colombia")
                || getCountryString().equals("chile")
                || getCountryString().equals("peru")
                || getCountryString().equals("costa_rica")
                || getCountryString().equals("ecuador");
    }

    /**
     * Membership test against NORTH_AFRICA_COUNTRIES; a country that is empty or not in the list
     * gives false.
     */
    private boolean isNorthAfrica() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return NORTH_AFRICA_COUNTRIES.contains(getCountryString());
    }

    /**
     * These seven keys are compared one by one in the order shown, and the comparison stops at the
     * first match.
     */
    private boolean isRegional() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return getCountryString().equals("india") ||
                getCountryString().equals("pakistan") ||
                getCountryString().equals("turkey") ||
                getCountryString().equals("brazil") ||
                getCountryString().equals("united_kingdom") ||
                getCountryString().equals("germany") ||
                getCountryString().equals("iraq");
    }

    /**
     * Ors the five region checks from left to right and stops at the first true one. A country
     * outside all five, such as "France" (normalized to "france"), gives false, and so does a null
     * or empty country. Adding a country to any of the five groups also changes this result.
     */
    public boolean isNewPreference() {
        return isNorthAmerican() || isLatinAmerica() || isNorthAfrica() || isArabGulfCountry() || isRegional();
    }

    /**
     * Same test as the first half of isNorthAmerican; because of the normalization, "united
     * states" and "UNITED STATES" also match.
     */
    public boolean isUnitedStates() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }
        return getCountryString().equals("united_states");
    }

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device language; under a
     * Turkish default locale, "INDIA" would otherwise lower to a dotless form and miss "india".
     * Each space and each apostrophe then becomes an underscore, so "Cote d'Ivoire" yields
     * "cote_d_ivoire". Other characters such as hyphens stay, so "Guinea-Bissau" yields
     * "guinea-bissau". Null or empty input returns "", never null.
     */
    public String getCountryString() {
        if (TextUtils.isEmpty(getCountry())) {
            return "";
        }
        String country = getCountry().toLowerCase(Locale.ROOT);
        country = country.replace(" ", "_");
        country = country.replace("'", "_");
        return country;
    }

    /**
     * Boxed so it can be null; writeToParcel writes it with writeValue so that a null survives the
     * round trip.
     */
    private Long id;
    /**
     * Also drives isEndWithZero, isAdGroupA and isAdGroupB, which all read its decimal text.
     */
    private long uid;
    private String token;
    private String avatar;
    private String miniAvatar;
    private String gender;
    private String firstName;
    private String birthday;

    /**
     * Never returns null, which getDwhBirthday relies on when it calls contains. The raw field may
     * still be null, and toString and the parcel use that raw value.
     */
    @Override
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    private String name;
    /**
     * Stored exactly as given. The region checks normalize it on every call through
     * getCountryString, while getCommonParamCountry and isIndia read it raw.
     */
    private String country;
    private String city;
    private int money;
    private int praise;
    private String authToken;
    private String introduction;
    /**
     * Codes 1 and 2 both count as banned in isBanned, and 2 alone also counts as a temporary ban;
     * any other value means not banned.
     */
    private int bannedType;

    // 0:facebook 1:account kit
    private int loginChannel;

    //flag for profile complete
    private boolean isCompleteInfo;
    private String instagramId;
    private String twitterId;
    private String inviteChannel;
    private String snapchatId;
    private int score;
    private boolean enableNotification; // 开关消息推送
    private String phoneNumber; // 手机号码
    /**
     * Stored and parcelled as a plain int; nothing in this class converts or checks it.
     */
    private int timezone;

    private String userName;

    private boolean isNewRegistration;

    private String matchOption;
    private boolean isSyncedFacebook;
    private boolean isSyncedAccountkit;

    private String facebookId;
    private String email;
    private String rongYunToken;
    private String rongYunId;
    private long createTimeStamp;

    /**
     * Reads the fields directly, not through the null-safe getters, so a null birthday prints as
     * 'null' rather than ''. String fields are wrapped in single quotes, so an empty string shows
     * as ''. Fields such as pictureList, costType, pcGirlState, translatorLanguage and the
     * last-shown timestamps do not appear.
     */
    @Override
    public String toString() {
        return "OldUser{" +
                "id=" + id +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", avatar='" + avatar + '\'' +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", gender='" + gender + '\'' +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", money=" + money +
                ", praise=" + praise +
                ", authToken='" + authToken + '\'' +
                ", introduction='" + introduction + '\'' +
                ", bannedType=" + bannedType +
                ", loginChannel=" + loginChannel +
                ", isCompleteInfo=" + isCompleteInfo +
                ", instagramId='" + instagramId + '\'' +
                ", twitterId='" + twitterId + '\'' +
                ", inviteChannel='" + inviteChannel + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", score=" + score +
                ", enableNotification=" + enableNotification +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", timezone=" + timezone +
                ", isNewRegistration=" + isNewRegistration +
                ", userName='" + userName + '\'' +
                ", matchOption='" + matchOption + '\'' +
                ", isSyncedFacebook=" + isSyncedFacebook +
                ", isSyncedAccountkit=" + isSyncedAccountkit +
                ", facebookId='" + facebookId + '\'' +
                ", email='" + email + '\'' +
                ", rongYunToken='" + rongYunToken + '\'' +
                ", rongYunId='" + rongYunId + '\'' +
                ", createTimeStamp=" + createTimeStamp +
                ", timeOfDarkMatchPunishment=" + timeOfDarkMatchPunishment +
                ", matchScore=" + matchScore +
                ", operation='" + operation + '\'' +
                ", suspicious=" + suspicious +
                ", age=" + age +
                ", mRegion='" + mRegion + '\'' +
                ", hasFaceInAvatar='" + hasFaceInAvatar + '\'' +
                ", hasAvatar=" + hasAvatar +
                ", education='" + education + '\'' +
                ", job='" + job + '\'' +
                ", femaleCertify='" + femaleCertify + '\'' +
                ", sexualPreference='" + sexualPreference + '\'' +
                ", vipNoDistance=" + vipNoDistance +
                ", vipNoAge=" + vipNoAge +
                ", isVip=" + isVip +
                ", imUid='" + imUid + '\'' +
                ", imToken='" + imToken + '\'' +
                ", superMessage=" + superMessage +
                ", likeMeCoin=" + likeMeCoin +
                ", reconnectCoin=" + reconnectCoin +
                ", spotlightState=" + spotlightState +
                ", spotlightList=" + spotlightList +
                '}';
    }

    /**
     * Only stored, read back and parcelled here; no method in this class compares it with the
     * clock.
     */
    private long timeOfDarkMatchPunishment;
    private int matchScore;//个人匹配分数
    private String operation;
    /**
     * Only the value 1 makes isSuspicious true; 0, 2 or any other code reads as not suspicious.
     */
    private int suspicious;//是否为可疑用户
    private int age;
    /**
     * getRegion and getMRegion both read this field, and setRegion and setMRegion both write it.
     */
    private String mRegion;

    public String getRegion() {
        return mRegion;
    }

    /**
     * Read as three states: null or "" means detection has not run, and "NO_FACE" and "HAS_FACE"
     * are the two results. Any other text, including a different case such as "has_face", makes
     * isNotDetect, hasNoFaceAvatar and isFaceInAvatar all false.
     */
    private String hasFaceInAvatar;
    /**
     * Boxed so that an unknown state (null) stays distinct from false. getHasAvatar returns the
     * raw value, while isHasAvatar maps null to true.
     */
    private Boolean hasAvatar;

    private boolean isPcGirl;

    /**
     * True in two cases: detection has not run and the avatar is known to be missing, or detection
     * reported NO_FACE. The null check before negating getHasAvatar prevents a
     * NullPointerException from unboxing. Examples: hasFaceInAvatar null with hasAvatar null gives
     * false, and "HAS_FACE" with hasAvatar false also gives false, because the first case requires
     * that detection has not run.
     */
    public boolean isNoFace() {
        return (isNotDetect() && getHasAvatar() != null && !getHasAvatar()) || hasNoFaceAvatar();
    }

    /**
     * Uses "".equals rather than TextUtils, with the same effect: both null and empty count as not
     * detected.
     */
    public boolean isNotDetect() {
        return hasFaceInAvatar == null || "".equals(hasFaceInAvatar);
    }

    /**
     * The equals call starts from the constant, so a null field gives false instead of throwing;
     * the match is case-sensitive, as it is in isFaceInAvatar.
     */
    public boolean hasNoFaceAvatar() {
        return "NO_FACE".equals(hasFaceInAvatar);
    }

    public boolean isFaceInAvatar() {
        return "HAS_FACE".equals(hasFaceInAvatar);
    }

    public Boolean getHasAvatar() {
        return hasAvatar;
    }

    private String education;
    private String job;

    private String filterEntryTitle;

    /**
     * Leaves every field at its Java default: strings, id and hasAvatar are null, numbers are 0
     * and flags are false. The null-safe getters then return "" or their fallbacks.
     */
    public OldUser() {
    }

    public boolean isSuspicious() {
        return suspicious == 1;
    }

    /**
     * Any other code, such as 0 or 3, reads as not banned.
     */
    public boolean isBanned() {
        return bannedType == 2 || bannedType == 1;
    }

    public boolean isTempBan() {
        return bannedType == 2;
    }

    public boolean isSyncedFacebook() {
        return isSyncedFacebook;
    }

    public boolean isSyncedAccountkit() {
        return isSyncedAccountkit;
    }

    public String getFacebookId() {
        return facebookId;
    }

    /**
     * Assigns fields from a positional list. isNewRegistration is not among the parameters and
     * stays false. Many neighbouring parameters share a type (String, long, int), so passing two
     * of them in swapped order compiles without complaint and puts the values in the wrong fields.
     * Unlike the Parcel constructor, it sets fields the parcel does not carry, such as costType,
     * imUid and pictureList.
     */
    public OldUser(Long id, long uid, String token, String avatar,
            String miniAvatar, String gender, String firstName, String birthday,
            String name, String country, String city, int money, int praise,
            String authToken, String introduction, int bannedType,
            int loginChannel, boolean isCompleteInfo,
            String instagramId, String twitterId, String inviteChannel,
            String snapchatId, int score, boolean enableNotification,
            String phoneNumber, int timezone, String userName, String matchOption,
            boolean isSyncedFacebook, boolean isSyncedAccountkit,
            String facebookId, String email, String rongYunToken,
            String rongYunId, long createTimeStamp,
            long timeOfDarkMatchPunishment, int matchScore, String operation,
            int suspicious, int age, String mRegion, String hasFaceInAvatar,
            Boolean hasAvatar, String education, String job, String pictureList,
            String femaleCertify, String sexualPreference,
            String translatorLanguage, String filterEntryTitle,
            long lastSpendGemTime, long lastNearByMatchSuccessTime,
            long lastOnepMatchSuccessTime, long lastQualityMatchSuccessTime,
            long nearby_last_swipe_clear_data, int todayLikeTimes,
            int todaySwipeTimes, boolean enableShowNearbyChange,
            int createCovTime, long lastCreateCovTime,
            long lastShowPrimePurchaseGuideTime,
            long lastShowPrimeGemsPackageGuideTime, long lastShowPrimeGuideBar,
            int receiveMatchCountOneDay, int lessThanEightSecondsCountOneDay,
            boolean isPrimeTrial, int remainTrialCount, long lastPrimeTrialTime,
            long lastReceiveMatchTime, long lastLessEightSecondsTime,
            int zeroTrialRemainCount, String level_skip_punish,
            long end_skip_punish, boolean vipNoDistance, boolean vipNoAge,
            boolean isVip, String imUid, String imToken, int superMessage,
            int likeMeCoin, int reconnectCoin, boolean isPcGirl, String pcGirlState,
            int pcGirlCoins, int spotlightState, boolean spotlightList,
            int costType, long matchDuration, int matchTimes, int payUnbanCount) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.city = city;
        this.money = money;
        this.praise = praise;
        this.authToken = authToken;
        this.introduction = introduction;
        this.bannedType = bannedType;
        this.loginChannel = loginChannel;
        this.isCompleteInfo = isCompleteInfo;
        this.instagramId = instagramId;
        this.twitterId = twitterId;
        this.inviteChannel = inviteChannel;
        this.snapchatId = snapchatId;
        this.score = score;
        this.enableNotification = enableNotification;
        this.phoneNumber = phoneNumber;
        this.timezone = timezone;
        this.userName = userName;
        this.matchOption = matchOption;
        this.isSyncedFacebook = isSyncedFacebook;
        this.isSyncedAccountkit = isSyncedAccountkit;
        this.facebookId = facebookId;
        this.email = email;
        this.rongYunToken = rongYunToken;
        this.rongYunId = rongYunId;
        this.createTimeStamp = createTimeStamp;
        this.timeOfDarkMatchPunishment = timeOfDarkMatchPunishment;
        this.matchScore = matchScore;
        this.operation = operation;
        this.suspicious = suspicious;
        this.age = age;
        this.mRegion = mRegion;
        this.hasFaceInAvatar = hasFaceInAvatar;
        this.hasAvatar = hasAvatar;
        this.education = education;
        this.job = job;
        this.pictureList = pictureList;
        this.femaleCertify = femaleCertify;
        this.sexualPreference = sexualPreference;
        this.translatorLanguage = translatorLanguage;
        this.filterEntryTitle = filterEntryTitle;
        this.lastSpendGemTime = lastSpendGemTime;
        this.lastNearByMatchSuccessTime = lastNearByMatchSuccessTime;
        this.lastOnepMatchSuccessTime = lastOnepMatchSuccessTime;
        this.lastQualityMatchSuccessTime = lastQualityMatchSuccessTime;
        this.nearby_last_swipe_clear_data = nearby_last_swipe_clear_data;
        this.todayLikeTimes = todayLikeTimes;
        this.todaySwipeTimes = todaySwipeTimes;
        this.enableShowNearbyChange = enableShowNearbyChange;
        this.createCovTime = createCovTime;
        this.lastCreateCovTime = lastCreateCovTime;
        this.lastShowPrimePurchaseGuideTime = lastShowPrimePurchaseGuideTime;
        this.lastShowPrimeGemsPackageGuideTime = lastShowPrimeGemsPackageGuideTime;
        this.lastShowPrimeGuideBar = lastShowPrimeGuideBar;
        this.receiveMatchCountOneDay = receiveMatchCountOneDay;
        this.lessThanEightSecondsCountOneDay = lessThanEightSecondsCountOneDay;
        this.isPrimeTrial = isPrimeTrial;
        this.remainTrialCount = remainTrialCount;
        this.lastPrimeTrialTime = lastPrimeTrialTime;
        this.lastReceiveMatchTime = lastReceiveMatchTime;
        this.lastLessEightSecondsTime = lastLessEightSecondsTime;
        this.zeroTrialRemainCount = zeroTrialRemainCount;
        this.level_skip_punish = level_skip_punish;
        this.end_skip_punish = end_skip_punish;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.imUid = imUid;
        this.imToken = imToken;
        this.superMessage = superMessage;
        this.likeMeCoin = likeMeCoin;
        this.reconnectCoin = reconnectCoin;
        this.isPcGirl = isPcGirl;
        this.pcGirlState = pcGirlState;
        this.pcGirlCoins = pcGirlCoins;
        this.spotlightState = spotlightState;
        this.spotlightList = spotlightList;
        this.costType = costType;
        this.matchDuration = matchDuration;
        this.matchTimes = matchTimes;
        this.payUnbanCount = payUnbanCount;
    }

    /**
     * The value lives in PreferenceHelper under "SETTING_BLUR", not in this object, so every
     * OldUser instance reports the same setting. It stays true until setBlur stores something. The
     * constructors do not copy it and the parcel does not carry it.
     */
    public boolean isEnableBlur() {
        return PreferenceHelper.getInstance().getBoolean("SETTING_BLUR", true);
    }

    /**
     * Writes straight through to the shared preference, so the change is visible to all instances
     * at once, not just this one.
     */
    public void setBlur(boolean enableBlur) {
        PreferenceHelper.getInstance().putBoolean("SETTING_BLUR", enableBlur);
    }

    /**
     * Exact, case-sensitive match on operation; a null operation gives false here and in
     * isYoutuber.
     */
    public boolean isFemaleSupply() {
        return "FemaleSupply".equals(operation);
    }

    public boolean isYoutuber() {
        return "youtuber".equals(operation);
    }

    public boolean getIsPrimeTrial() {
        return this.isPrimeTrial;
    }

    public void setIsPrimeTrial(boolean isPrimeTrial) {
        this.isPrimeTrial = isPrimeTrial;
    }

    /**
     * Uses the raw country, not getCountryString, so "United States" is returned with its capitals
     * and space; null or empty becomes "none".
     */
    public String getCommonParamCountry() {
        return TextUtils.isEmpty(country) ? "none" : country;
    }

    public int getRemainTrialCount() {
        return this.remainTrialCount;
    }

    public void setRemainTrialCount(int remainTrialCount) {
        this.remainTrialCount = remainTrialCount;
    }

    public long getLastPrimeTrialTime() {
        return this.lastPrimeTrialTime;
    }

    public void setLastPrimeTrialTime(long lastPrimeTrialTime) {
        this.lastPrimeTrialTime = lastPrimeTrialTime;
    }

    public long getLastReceiveMatchTime() {
        return this.lastReceiveMatchTime;
    }

    public void setLastReceiveMatchTime(long lastReceiveMatchTime) {
        this.lastReceiveMatchTime = lastReceiveMatchTime;
    }

    public long getLastLessEightSecondsTime() {
        return this.lastLessEightSecondsTime;
    }

    public void setLastLessEightSecondsTime(long lastLessEightSecondsTime) {
        this.lastLessEightSecondsTime = lastLessEightSecondsTime;
    }

    public int getZeroTrialRemainCount() {
        return this.zeroTrialRemainCount;
    }

    public void setZeroTrialRemainCount(int zeroTrialRemainCount) {
        this.zeroTrialRemainCount = zeroTrialRemainCount;
    }

    public long getEnd_skip_punish() {
        return this.end_skip_punish;
    }

    public void setEnd_skip_punish(long end_skip_punish) {
        this.end_skip_punish = end_skip_punish;
    }

    public boolean getVipNoDistance() {
        return this.vipNoDistance;
    }

    public void setVipNoDistance(boolean vipNoDistance) {
        this.vipNoDistance = vipNoDistance;
    }

    public boolean getVipNoAge() {
        return this.vipNoAge;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * Derived from pcGirlState: true only for the exact text "approved", and false for null or any
     * other state.
     */
    public boolean getIsPcGirl() {
        return "approved".equals(this.pcGirlState);
    }

    public void setIsPcGirl(boolean isPcGirl) {
        this.isPcGirl = isPcGirl;
    }

    public String getImUid() {
        return imUid;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public String getImToken() {
        return this.imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public int getSuperMessage() {
        return this.superMessage;
    }

    public void setSuperMessage(int superMessage) {
        this.superMessage = superMessage;
    }

    public int getLikeMeCoin() {
        return this.likeMeCoin;
    }

    public void setLikeMeCoin(int likeMeCoin) {
        this.likeMeCoin = likeMeCoin;
    }

    public int getReconnectCoin() {
        return this.reconnectCoin;
    }

    public void setReconnectCoin(int reconnectCoin) {
        this.reconnectCoin = reconnectCoin;
    }

    public boolean getSpotlightList(){
        return this.spotlightList;
    }

    public void setSpotlightList(boolean spotlightList) {
        this.spotlightList = spotlightList;
    }

    public int getSpotlightState(){
        return this.spotlightState;
    }

    public void setSpotlightState(int spotlightState) {
        this.spotlightState = spotlightState;
    }

    public int getCostType() {
        return this.costType;
    }

    public long getMatchDuration() {
        return this.matchDuration;
    }

    public int getMatchTimes() {
        return this.matchTimes;
    }

    public int getPayUnbanCount() {
        return this.payUnbanCount;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public void setMatchDuration(long matchDuration) {
        this.matchDuration = matchDuration;
    }

    public void setMatchTimes(int matchTimes) {
        this.matchTimes = matchTimes;
    }

    public void setPayUnbanCount(int payUnbanCount) {
        this.payUnbanCount = payUnbanCount;
    }

    public int getPcGirlCoins() {
        return this.pcGirlCoins;
    }

    public void setPcGirlCoins(int pcGirlCoins) {
        this.pcGirlCoins = pcGirlCoins;
    }

    public String getPcGirlState() {
        return this.pcGirlState;
    }

    public void setPcGirlState(String pcGirlState) {
        this.pcGirlState = pcGirlState;
    }

    /**
     * Passes createTimeStamp unchanged, so the stored value must be in the unit
     * TimeUtil.isWithinOneDaySeconds expects; a stamp that was never set is passed as 0.
     */
    public boolean isLessOneDayCreate() {
        return TimeUtil.isWithinOneDaySeconds(createTimeStamp);
    }

    /**
     * Checks the decimal text of uid, so 120 and 0 both give true, and so does a negative value
     * such as -10.
     */
    public boolean isEndWithZero() {
        return String.valueOf(uid).endsWith("0");
    }

    public boolean isLoginFromFB() {
        return loginChannel == 0;
    }

    public boolean isLoginFromAccountKit() {
        return loginChannel == 1;
    }

    @Override
    public int getAge() {
        return this.age;
    }

    public String getMRegion() {
        return this.mRegion;
    }

    public void setRegion(String region) {
        this.mRegion = region;
    }

    /**
     * Delegates to getOptionLocalText, which returns "" in this class; a subclass that overrides
     * that method changes both results.
     */
    public String getLocalText(){
        return  getOptionLocalText();
    }

    public String getOptionLocalText(){
        return "";
    }
    public void setAge(int age) {
        this.age = age;
    }

    public void setMRegion(String mRegion) {
        this.mRegion = mRegion;
    }

    /**
     * Returns null for a user built with the no-argument constructor or given a null id.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMiniAvatar() {
        return this.miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    @Override
    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns "" for a null name, so callers can concatenate or compare without a null check;
     * setFirstName still stores null as given.
     */
    @Override
    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Cuts at the first space and drops it and everything after it: "abc def ghi" gives "abc", a
     * value that starts with a space gives "", and a value without spaces comes back whole.
     * Because getBirthday never returns null, a missing birthday yields "".
     */
    public String getDwhBirthday() {
        String birthday = getBirthday();
        if (birthday.contains(" ")) {
            return birthday.substring(0, birthday.indexOf(" "));
        } else {
            return birthday;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMoney() {
        return this.money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPraise() {
        return this.praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Returns "" for a null introduction while the field itself stays null; getEducation, getJob
     * and the social id getters follow the same rule.
     */
    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getBannedType() {
        return this.bannedType;
    }

    public void setBannedType(int bannedType) {
        this.bannedType = bannedType;
    }

    public int getLoginChannel() {
        return this.loginChannel;
    }

    public void setLoginChannel(int loginChannel) {
        this.loginChannel = loginChannel;
    }

    public boolean getIsCompleteInfo() {
        return this.isCompleteInfo;
    }

    public void setIsCompleteInfo(boolean isCompleteInfo) {
        this.isCompleteInfo = isCompleteInfo;
    }

    public String getInstagramId() {
        return instagramId == null ? "" : instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public String getTwitterId() {
        return twitterId == null ? "" : twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    /**
     * Unlike the neighbouring id getters, this one can return null.
     */
    public String getInviteChannel() {
        return inviteChannel;
    }

    public void setInviteChannel(String inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public String getSnapchatId() {
        return snapchatId == null ? "" : snapchatId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean getEnableNotification() {
        return this.enableNotification;
    }

    public void setEnableNotification(boolean enableNotification) {
        this.enableNotification = enableNotification;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getTimezone() {
        return this.timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public boolean getIsNewRegistration() {
        return this.isNewRegistration;
    }

    public void setIsNewRegistration(boolean isNewRegistration) {
        this.isNewRegistration = isNewRegistration;
    }

    /**
     * Reads the same field as isSyncedFacebook(). setIsSyncedFacebook and setSyncedFacebook both
     * write that field, so whichever is called last wins; the same holds for the two Accountkit
     * setters.
     */
    public boolean getIsSyncedFacebook() {
        return this.isSyncedFacebook;
    }

    public void setIsSyncedFacebook(boolean isSyncedFacebook) {
        this.isSyncedFacebook = isSyncedFacebook;
    }

    public void setSyncedFacebook(boolean isSyncedFacebook) {
        this.isSyncedFacebook = isSyncedFacebook;
    }

    public boolean getIsSyncedAccountkit() {
        return this.isSyncedAccountkit;
    }

    public void setIsSyncedAccountkit(boolean isSyncedAccountkit) {
        this.isSyncedAccountkit = isSyncedAccountkit;
    }

    public void setSyncedAccountkit(boolean isSyncedAccountkit) {
        this.isSyncedAccountkit = isSyncedAccountkit;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRongYunToken() {
        return rongYunToken;
    }

    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    public String getRongYunId() {
        return rongYunId;
    }

    public void setRongYunId(String rongyunId) {
        this.rongYunId = rongyunId;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    /**
     * @return the timeOfDarkMatchPunishment
     */
    public long getTimeOfDarkMatchPunishment() {
        return timeOfDarkMatchPunishment;
    }

    /**
     * @param timeOfDarkMatchPunishment the timeOfDarkMatchPunishment to set
     */
    public void setTimeOfDarkMatchPunishment(long timeOfDarkMatchPunishment) {
        this.timeOfDarkMatchPunishment = timeOfDarkMatchPunishment;
    }

    /**
     * The field is still set, printed and parcelled even though this getter is deprecated.
     */
    @Deprecated
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMatchOption() {
        return matchOption;
    }

    public void setMatchOption(String matchOption) {
        this.matchOption = matchOption;
    }

    /**
     * @return the matchScore
     */
    public int getMatchScore() {
        return matchScore;
    }

    /**
     * @param matchScore the matchScore to set
     */
    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getSuspicious() {
        return suspicious;
    }

    public void setSuspicious(int suspicious) {
        this.suspicious = suspicious;
    }

    public String getHasFaceInAvatar() {
        return hasFaceInAvatar;
    }

    public void setHasFaceInAvatar(String hasFaceInAvatar) {
        this.hasFaceInAvatar = hasFaceInAvatar;
    }

    // An unknown avatar state counts as having an avatar
    public boolean isHasAvatar() {
        return hasAvatar == null ? true : hasAvatar.booleanValue();
    }

    public void setHasAvatar(Boolean hasAvatar) {
        this.hasAvatar = hasAvatar;
    }

    public String getEducation() {
        return education == null ? "" : education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getJob() {
        return job == null ? "" : job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Returns the same field as getEnableNotification.
     */
    public boolean isEnableNotification() {
        return this.enableNotification;
    }

    public int getTodayLikeTimes() {
        return todayLikeTimes;
    }

    public void setTodayLikeTimes(int times) {
        todayLikeTimes = times;
    }

    public int getTodaySwipeTimes() {
        return todaySwipeTimes;
    }

    public void setTodaySwipeTimes(int times) {
        todaySwipeTimes = times;
    }

    /**
     * True for a null, empty or "no" pcGirlState. "approved" makes this false and getIsPcGirl
     * true; any other value, such as "pending", makes both false.
     */
    public boolean isNormalUser() {
        return TextUtils.isEmpty(pcGirlState) || "no".equals(pcGirlState);
    }

    public boolean getEnableShowNearbyChange() {
        return enableShowNearbyChange;
    }

    public void setEnableShowNearbyChange(boolean enableShowNearbyChange) {
        this.enableShowNearbyChange = enableShowNearbyChange;
    }

    public boolean isCompleteInfo() {
        return this.isCompleteInfo;
    }

    public void setCompleteInfo(boolean isCompleteInfo) {
        this.isCompleteInfo = isCompleteInfo;
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    public void setNewRegistration(boolean isNewRegistration) {
        this.isNewRegistration = isNewRegistration;
    }

    // Falls back to the profile country when the device reports no country code
    public boolean isIndia() {
        // The fallback compares the raw country with an exact, case-sensitive equals rather than
        // the normalized form the region checks use, so only the stored text "india" matches
        // there.
        if (TextUtils.isEmpty(DeviceInfo.getCountryCode())) {
            return "india".equals(getCountry());
        } else {
            return DeviceInfo.isIndia();
        }
    }

    public String getSexualPreference() {
        return sexualPreference;
    }

    public void setSexualPreference(String sexualPreference) {
        this.sexualPreference = sexualPreference;
    }

    /**
     * @return the translatorLanguage
     */
    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    /**
     * @param translatorLanguage the translatorLanguage to set
     */
    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public String getFemaleCertify() {
        return femaleCertify;
    }

    public void setFemaleCertify(String femaleCertify) {
        this.femaleCertify = femaleCertify;
    }

    public long getLastSpendGemTime() {
        return lastSpendGemTime;
    }

    public void setLastSpendGemTime(long lastSpendGemTime) {
        this.lastSpendGemTime = lastSpendGemTime;
    }

    public long getLastNearByMatchSuccessTime() {
        return lastNearByMatchSuccessTime;
    }

    public void setLastNearByMatchSuccessTime(long lastNearByMatchSuccessTime) {
        this.lastNearByMatchSuccessTime = lastNearByMatchSuccessTime;
    }

    public long getLastOnepMatchSuccessTime() {
        return lastOnepMatchSuccessTime;
    }

    public void setLastOnepMatchSuccessTime(long lastOnepMatchSuccessTime) {
        this.lastOnepMatchSuccessTime = lastOnepMatchSuccessTime;
    }

    public long getLastQualityMatchSuccessTime() {
        return lastQualityMatchSuccessTime;
    }

    public void setLastQualityMatchSuccessTime(long lastQualityMatchSuccessTime) {
        this.lastQualityMatchSuccessTime = lastQualityMatchSuccessTime;
    }

    public long getNearby_last_swipe_clear_data() {
        return nearby_last_swipe_clear_data;
    }

    public void setNearby_last_swipe_clear_data(long nearby_last_swipe_clear_data) {
        this.nearby_last_swipe_clear_data = nearby_last_swipe_clear_data;
    }

    /**
     * Returns "Normal" for a null or empty title. The field keeps whatever was set, including
     * null, and writeToParcel sends that raw value.
     */
    public String getFilterEntryTitle() {
        if (TextUtils.isEmpty(filterEntryTitle)) {
            return "Normal";
        }
        return filterEntryTitle;
    }

    public void setFilterEntryTitle(String title) {
        this.filterEntryTitle = title;
    }

    public int getCreateCovTime() {
        return createCovTime;
    }

    public void setCreateCovTime(int createCovTime) {
        this.createCovTime = createCovTime;
    }

    public long getLastCreateCovTime() {
        return lastCreateCovTime;
    }

    public void setLastCreateCovTime(long lastCreateCovTime) {
        this.lastCreateCovTime = lastCreateCovTime;
    }

    public long getLastShowPrimePurchaseGuideTime() {
        return lastShowPrimePurchaseGuideTime;
    }

    public void setLastShowPrimePurchaseGuideTime(long lastShowPrimePurchaseGuideTime) {
        this.lastShowPrimePurchaseGuideTime = lastShowPrimePurchaseGuideTime;
    }

    public long getLastShowPrimeGemsPackageGuideTime() {
        return lastShowPrimeGemsPackageGuideTime;
    }

    public void setLastShowPrimeGemsPackageGuideTime(long lastShowPrimeGemsPackageGuideTime) {
        this.lastShowPrimeGemsPackageGuideTime = lastShowPrimeGemsPackageGuideTime;
    }

    /**
     * Uses the last decimal digit of uid: 1, 2 or 3 put the user in group A, and 4, 5 or 6 in
     * group B (12345 ends in 5, so B). Digits 7, 8, 9 and 0 fall in neither group; 0 is the case
     * isEndWithZero checks. Each endsWith call converts uid to text again.
     */
    public boolean isAdGroupA() {
        return String.valueOf(uid).endsWith("1") || String.valueOf(uid).endsWith("2") || String.valueOf(uid).endsWith("3");
    }

    public boolean isAdGroupB() {
        return String.valueOf(uid).endsWith("4") || String.valueOf(uid).endsWith("5") || String.valueOf(uid).endsWith("6");
    }

    /**
     * These three checks recognise only the values 4, 2 and 1; any other costType, such as 0 or 3,
     * makes all of them false.
     */
    public boolean isCostFree() {
        return 4 == costType;
    }

    public boolean isCostTime() {
        return 2 == costType;
    }

    public boolean isCostDuration() {
        return 1 == costType;
    }

    public long getLastShowPrimeGuideBar() {
        return lastShowPrimeGuideBar;
    }

    public void setLastShowPrimeGuideBar(long lastShowPrimeGuideBar) {
        this.lastShowPrimeGuideBar = lastShowPrimeGuideBar;
    }

    public int getReceiveMatchCountOneDay() {
        return receiveMatchCountOneDay;
    }

    public void setReceiveMatchCountOneDay(int receiveMatchCountOneDay) {
        this.receiveMatchCountOneDay = receiveMatchCountOneDay;
    }

    public int getLessThanEightSecondsCountOneDay() {
        return lessThanEightSecondsCountOneDay;
    }

    public void setLessThanEightSecondsCountOneDay(int lessThanEightSecondsCount) {
        this.lessThanEightSecondsCountOneDay = lessThanEightSecondsCount;
    }

    public String getLevel_skip_punish() {
        return level_skip_punish;
    }

    public void setLevel_skip_punish(String level_skip_punish) {
        this.level_skip_punish = level_skip_punish;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows. None has an
     * initializer, so each holds its default until a constructor or setter assigns it.
     */
    private boolean isPrimeTrial;
    private int remainTrialCount;
    private long lastPrimeTrialTime;
    private long lastReceiveMatchTime;
    private long lastLessEightSecondsTime;
    private int receiveMatchCountOneDay;
    private int lessThanEightSecondsCountOneDay;
    private int zeroTrialRemainCount;
    private String level_skip_punish;
    private long
            end_skip_punish;
    private boolean vipNoDistance;
    private boolean vipNoAge;
    private boolean isVip;
    private String imUid;
    private String imToken;
    private int superMessage;  //私信卡
    private int likeMeCoin;  //谁喜欢我点亮券
    private int reconnectCoin;  //重连券
    private String pcGirlState;
    private int pcGirlCoins;
    private int spotlightState;
    private boolean spotlightList;

    // 消费模式：1 计时，2 计次，4 免费
    private int costType;

    private long matchDuration;

    private int matchTimes;

    private int payUnbanCount;

    private long lastSpendGemTime;  // 记录上次花费宝石的时间戳
    private long lastNearByMatchSuccessTime;
    private long lastOnepMatchSuccessTime; // 记录上次onEP Match 成功的时间戳
    private long lastQualityMatchSuccessTime; // 记录上次Quality Match 成功的时间戳
    private long nearby_last_swipe_clear_data; // 记录nearby功能最后一次清理滑动列表的时间成功的时间戳
    private int todayLikeTimes; //今日like次数
    private int todaySwipeTimes; //今日左滑右滑次数
    private boolean enableShowNearbyChange;
    private String femaleCertify;
    private String sexualPreference;
    private String translatorLanguage;
    private int createCovTime;
    private long lastCreateCovTime;
    /**
     * Kept as one raw string; nothing in this class splits or parses it, and the parcel does not
     * carry it.
     */
    private String pictureList;
    private long lastShowPrimePurchaseGuideTime;  // 记录上次显示Prime购买提示框的时间戳
    private long lastShowPrimeGemsPackageGuideTime;  // 记录上次显示宝石购买提示框的时间戳
    private long lastShowPrimeGuideBar;  // 记录上次显示Prime引导栏的时间戳

    public String getPictureList() {
        return pictureList;
    }

    public void setPictureList(String pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Both the id and the token must be non-empty; if either is null or "", this returns false.
     */
    public boolean enableNewIm() {
        return !TextUtils.isEmpty(imUid)
                && !TextUtils.isEmpty(imToken);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor, which reads each value back by
     * position. A field added, removed or moved here must change the reader at the same position,
     * or every later field is read from the wrong bytes. Fields not listed, such as costType,
     * imUid, imToken, isVip, pictureList and the trial counters, come back at their defaults after
     * unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null id is written as null instead of
        // causing the NullPointerException that unboxing into writeLong would raise.
        dest.writeValue(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.token);
        dest.writeString(this.avatar);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.gender);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.name);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeInt(this.money);
        dest.writeInt(this.praise);
        dest.writeString(this.authToken);
        dest.writeString(this.introduction);
        dest.writeInt(this.bannedType);
        dest.writeInt(this.loginChannel);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isCompleteInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.instagramId);
        dest.writeString(this.twitterId);
        dest.writeString(this.inviteChannel);
        dest.writeString(this.snapchatId);
        dest.writeInt(this.score);
        dest.writeByte(this.enableNotification ? (byte) 1 : (byte) 0);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.timezone);
        dest.writeByte(this.isNewRegistration ? (byte) 1 : (byte) 0);
        dest.writeString(this.userName);
        dest.writeString(this.matchOption);
        dest.writeByte(this.isSyncedFacebook ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSyncedAccountkit ? (byte) 1 : (byte) 0);
        dest.writeString(this.facebookId);
        dest.writeString(this.email);
        dest.writeString(this.rongYunToken);
        dest.writeString(this.rongYunId);
        dest.writeLong(this.createTimeStamp);
        dest.writeLong(this.timeOfDarkMatchPunishment);
        dest.writeInt(this.matchScore);
        dest.writeString(this.operation);
        dest.writeInt(this.suspicious);
        dest.writeInt(this.age);
        dest.writeString(this.mRegion);
        dest.writeString(this.hasFaceInAvatar);
        // Written through isHasAvatar, so a null hasAvatar is sent as 1 and arrives as true; the
        // unknown state does not survive parcelling.
        dest.writeByte(isHasAvatar() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPcGirl ? (byte) 1 : (byte) 0);
        dest.writeString(this.education);
        dest.writeString(this.job);
        dest.writeString(this.filterEntryTitle);
        dest.writeLong(this.lastOnepMatchSuccessTime);
        dest.writeLong(this.lastQualityMatchSuccessTime);
        dest.writeString(this.femaleCertify);
    }

    protected OldUser(Parcel in) {
        // readValue needs a class loader to rebuild the tagged value, and the cast matches the
        // writeValue call used for id.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readLong();
        this.token = in.readString();
        this.avatar = in.readString();
        this.miniAvatar = in.readString();
        this.gender = in.readString();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.name = in.readString();
        this.country = in.readString();
        this.city = in.readString();
        this.money = in.readInt();
        this.praise = in.readInt();
        this.authToken = in.readString();
        this.introduction = in.readString();
        this.bannedType = in.readInt();
        this.loginChannel = in.readInt();
        // Any nonzero byte means true, matching the 1/0 values written for each flag.
        this.isCompleteInfo = in.readByte() != 0;
        this.instagramId = in.readString();
        this.twitterId = in.readString();
        this.inviteChannel = in.readString();
        this.snapchatId = in.readString();
        this.score = in.readInt();
        this.enableNotification = in.readByte() != 0;
        this.phoneNumber = in.readString();
        this.timezone = in.readInt();
        this.isNewRegistration = in.readByte() != 0;
        this.userName = in.readString();
        this.matchOption = in.readString();
        this.isSyncedFacebook = in.readByte() != 0;
        this.isSyncedAccountkit = in.readByte() != 0;
        this.facebookId = in.readString();
        this.email = in.readString();
        this.rongYunToken = in.readString();
        this.rongYunId = in.readString();
        this.createTimeStamp = in.readLong();
        this.timeOfDarkMatchPunishment = in.readLong();
        this.matchScore = in.readInt();
        this.operation = in.readString();
        this.suspicious = in.readInt();
        this.age = in.readInt();
        this.mRegion = in.readString();
        this.hasFaceInAvatar = in.readString();
        // Always non-null after unparcelling, so getHasAvatar never returns null for a copy made
        // this way.
        this.hasAvatar = in.readByte() != 0;
        this.isPcGirl = in.readByte() != 0;
        this.education = in.readString();
        this.job = in.readString();
        this.filterEntryTitle = in.readString();
        this.lastOnepMatchSuccessTime = in.readLong();
        this.lastQualityMatchSuccessTime = in.readLong();
        this.femaleCertify = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild objects from a
     * parcel, so its name and type must stay as they are.
     */
    public static final Creator<OldUser> CREATOR = new Creator<OldUser>() {
        @Override
        public OldUser createFromParcel(Parcel source) {
            return new OldUser(source);
        }

        @Override
        public OldUser[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new OldUser[size];
        }
    };
}

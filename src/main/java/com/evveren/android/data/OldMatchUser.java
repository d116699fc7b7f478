/*
 * Represents another user met through matching, combining profile data, VIP flags, match-session
 * data and pictures, and carries that data between Android components as a Parcelable. Identity
 * rests on uid alone: equals, hashCode and compareTo all use it, so sets and maps treat two
 * objects with the same uid as one, and sorting puts larger uids first. getNearbyUser copies the
 * profile into a NearbyCardUser, building its picture list from userPictureList through getPicList
 * and falling back to the avatar. writeToParcel and the Parcel constructor must handle fields in
 * the same order, and only part of the fields crosses a Parcel.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evveren.android.data.response.NearbyCardPicResponse;
import com.evveren.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OldMatchUser extends AbstractOtherUser
        implements Comparable<OldMatchUser>, Parcelable, Cloneable {

    /**
     * Boxed Long, so it can be null; it goes through writeValue and readValue so that a null
     * survives the Parcel round trip.
     */
    private Long id;

    private long uid;

    private String avatar;

    private String miniAvatar;

    private String gender;

    private String firstName;

    private String birthday;

    private String name;

    private String country;

    private String city;

    private int money;

    /**
     * Written by both setBanned and setIsBanned and read by both isBanned and getIsBanned, so
     * either pair sees the same value.
     */
    private boolean isBanned;

    private String instagramId;

    /**
     * Set through setIsPcGirl, the full constructor and the Parcel, but getIsPcGirl does not read
     * it and looks at pcGirlState instead.
     */
    private boolean isPcGirl;

    private String snapchatId;

    private String introduction;

    private int score;

    private String modeOption;

    private String conversationId;

    private boolean recoverPaid;

    private boolean recoverTarget;

    private boolean supMsg;

    private String appName;

    private int appId;

    private String genderOption;

    /**
     * One field behind getDistance and getMDistance and behind all three distance setters.
     */
    private double mDistance;

    private String region;

    private String education;

    private String work;

    private int age;

    private List<String> supportGameList;

    private int relationshipType;

    private int payMessageStatusWithCurrentUser;

    private long currentUserId;

    private long updatedAt;

    private String matchRoomToken;

    /**
     * Written by both setClickMatch and setIsClickMatch and read by both isClickMatch and
     * getIsClickMatch.
     */
    private boolean isClickMatch;

    private boolean forever;

    /**
     * Read by getMatchTime and getMMatchTime alike; isMatchOutData adds an expiry to it and
     * compares the sum with TimeUtil.nowSeconds, so it must be stored in the same unit as that
     * clock.
     */
    private long mMatchTime;

    private String imUid;

    private String translatorLanguage;

    private boolean vipNoAge;

    private boolean vipNoDistance;

    private boolean isVip;

    private String origin;

    private int privateCallFee;

    /**
     * Raw picture entries; getPicList converts them on every call instead of keeping a converted
     * copy.
     */
    private List<NearbyCardPicResponse> userPictureList;
    /**
     * Any non-null value marks the match as fake for isFakeMatch.
     */
    private MatchMedia mMatchMedia;

    /**
     * Only the exact text "approved" makes getIsPcGirl return true; null or any other text gives
     * false.
     */
    private String pcGirlState;

    public OldMatchUser() {
    }

    /**
     * Video link with face and smile times attached to a match; setting one on a user is what
     * makes isFakeMatch true, whatever its contents.
     */
    public static class MatchMedia {

        private String videoUrl;

        private float faceTime;

        private float smileTime;

        public float getFaceTime() {
            return faceTime;
        }

        public float getSmileTime() {
            return smileTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setFaceTime(float faceTime) {
            this.faceTime = faceTime;
        }

        public void setSmileTime(float smileTime) {
            this.smileTime = smileTime;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String toString() {
            return "MatchMedia{" +
                    "faceTime=" + faceTime +
                    ", smileTime=" + smileTime +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }


    /**
     * TextUtils.isEmpty treats both null and "" as empty, so any other imUid, even a single space,
     * returns true.
     */
    public boolean enableNewIm() {
        return !TextUtils.isEmpty(this.imUid);
    }

    /**
     * Only uid is compared: two objects with uid 7 are equal even when every other field differs,
     * which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (!(another instanceof OldMatchUser)) return false;
        OldMatchUser otherMatchUser = (OldMatchUser) another;
        return this.uid == otherMatchUser.uid;
    }

    @Override
    public int getAge() {
        return age;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public double getDistance() {
        return mDistance;
    }

    public String getEducation() {
        return education;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public String getGenderOption() {
        return genderOption;
    }

    public Long getId() {
        return id;
    }

    public String getImUid() {
        return imUid;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean getIsBanned() {
        return isBanned;
    }

    public boolean getIsClickMatch() {
        return isClickMatch;
    }

    /**
     * Derived from pcGirlState rather than the isPcGirl field, so calling setIsPcGirl(true) alone
     * still leaves this false.
     */
    public boolean getIsPcGirl() {
        return "approved".equals(pcGirlState);
    }

    public boolean getIsVip() {
        return isVip;
    }

    public double getMDistance() {
        return mDistance;
    }

    public long getMMatchTime() {
        return mMatchTime;
    }

    public OldMatchUser.MatchMedia getMatchMedia() {
        return mMatchMedia;
    }

    public String getMatchRoomToken() {
        return matchRoomToken;
    }

    public long getMatchTime() {
        return mMatchTime;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getModeOption() {
        return modeOption;
    }

    public int getMoney() {
        return money;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Copies the profile, distance, country, region and VIP flags into a new NearbyCardUser, takes
     * the online state from the caller, then chooses a picture list and finishes with translator
     * language and the pcGirlState check.
     */
    public NearbyCardUser getNearbyUser(boolean isOnline, boolean isFakeMatch) {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        nearbyCardUser.setAvatar(getAvatar());
        nearbyCardUser.setMiniAvatar(getMiniAvatar());
        nearbyCardUser.setUid(getUid());
        nearbyCardUser.setFirstName(getFirstName());
        nearbyCardUser.setAge(getAge());
        nearbyCardUser.setGender(getGender());
        nearbyCardUser.setJob(getWork());
        nearbyCardUser.setEducation(getEducation());
        nearbyCardUser.setInstagramId(getInstagramId());
        nearbyCardUser.setIntroduction(getIntroduction());
        nearbyCardUser.setDistance(getDistance());
        nearbyCardUser.setCountry(getCountry());
        nearbyCardUser.setOnline(isOnline);
        nearbyCardUser.setRegion(getRegion());
        nearbyCardUser.setIsVip(isVip);
        nearbyCardUser.setVipNoAge(vipNoAge);
        nearbyCardUser.setVipNoDistance(vipNoDistance);

        // With no converted pictures but a non-empty avatar, one picture is built from avatar as
        // full size and miniAvatar as thumbnail; for example, a null userPictureList and a set
        // avatar give a list of exactly one entry.
        if (getPicList().isEmpty() && !TextUtils.isEmpty(getAvatar())) {
            // 没有大图，只有小图
            NearbyCardUser.NearbyUserPicture userPicture = new NearbyCardUser.NearbyUserPicture();
            userPicture.setFullsize(getAvatar());
            userPicture.setThumbnail(getMiniAvatar());

            List<NearbyCardUser.NearbyUserPicture> pictureList = new ArrayList<>();
            pictureList.add(userPicture);
            nearbyCardUser.setPicList(pictureList);
        } else {
            // This can still be an empty list, when there are no pictures and the avatar is
            // empty.
            nearbyCardUser.setPicList(getPicList());
        }

        nearbyCardUser.setTranslatorLanguage(getTranslatorLanguage());
        // Goes through getIsPcGirl, so the card reflects pcGirlState rather than the isPcGirl
        // field.
        nearbyCardUser.setIsPcGirl(getIsPcGirl());
        return nearbyCardUser;
    }

    public String getOrigin() {
        return origin;
    }

    @Override
    @Deprecated
    public int getPayMessageStatusWithCurrentUser() {
        return payMessageStatusWithCurrentUser;
    }

    public String getPcGirlState() {
        return pcGirlState;
    }

    /**
     * Builds a new list on each call, converting each userPictureList entry in order through
     * NearbyCardPicResponse.convert; a null or empty source yields an empty list, never null, and
     * adding or removing items in the result leaves userPictureList unchanged.
     */
    public List<NearbyCardUser.NearbyUserPicture> getPicList() {
        List<NearbyCardUser.NearbyUserPicture> picList = new ArrayList<>();
        if (userPictureList != null && !userPictureList.isEmpty()) {
            for (NearbyCardPicResponse userPicture : userPictureList) {
                picList.add(NearbyCardPicResponse.convert(userPicture));
            }
        }
        return picList;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public boolean getRecoverPaid() {
        return recoverPaid;
    }

    public boolean getRecoverTarget() {
        return recoverTarget;
    }

    public String getRegion() {
        return region;
    }

    @Override
    @Deprecated
    public int getRelationshipType() {
        return relationshipType;
    }

    public int getScore() {
        return score;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public boolean getSupMsg() {
        return supMsg;
    }

    public List<String> getSupportGameList() {
        return supportGameList;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public List<NearbyCardPicResponse> getUserPictureList() {
        return userPictureList;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public boolean getVipNoDistance() {
        return vipNoDistance;
    }

    public String getWork() {
        return work;
    }

    /**
     * Uses Long's hash of uid, that is (int)(uid ^ (uid >>> 32)), so objects that are equal by uid
     * share a hash code.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    public boolean isBanned() {
        return isBanned;
    }

    public boolean isClickMatch() {
        return isClickMatch;
    }

    /**
     * 是否是假匹配
     */
    public boolean isFakeMatch() {
        // True as soon as a MatchMedia has been set, even one whose fields are all empty.
        return mMatchMedia != null;
    }

    @Override
    public boolean isFemale() {
        // Compares the gender field with "F", so gender must be set before this is called; a
        // lowercase "f" gives false.
        return gender.equals("F");
    }

    public boolean isForever() {
        return forever;
    }

    /**
     * 超出调用即过期
     */
    public boolean isMatchOutData(long expireTime) {
        // Uses a strict comparison: with match time 1000 and expireTime 60, the match counts as
        // out of date at nowSeconds 1061 but not at 1060.
        return TimeUtil.nowSeconds() > getMatchTime() + expireTime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClickMatch(boolean clickMatch) {
        isClickMatch = clickMatch;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setForever(boolean forever) {
        this.forever = forever;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsBanned(boolean isBanned) {
        this.isBanned = isBanned;
    }

    public void setIsClickMatch(boolean isClickMatch) {
        this.isClickMatch = isClickMatch;
    }

    public void setIsPcGirl(boolean pcGirl) {
        isPcGirl = pcGirl;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    /**
     * An int argument resolves to this long overload, which widens the value to double for
     * storage; the double overload further down keeps fractions such as 2.5.
     */
    public void setMDistance(long MDistance) {
        mDistance = MDistance;
    }

    public void setMMatchTime(long MMatchTime) {
        mMatchTime = MMatchTime;
    }

    public void setMatchMedia(OldMatchUser.MatchMedia matchMedia) {
        mMatchMedia = matchMedia;
    }

    public void setMatchRoomToken(String matchRoomToken) {
        this.matchRoomToken = matchRoomToken;
    }

    public void setMatchTime(long matchTime) {
        mMatchTime = matchTime;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setModeOption(String modeOption) {
        this.modeOption = modeOption;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * 即将被废弃
     */
    @Deprecated
    public void setPayMessageStatusWithCurrentUser(int payMessageStatusWithCurrentUser) {
        this.payMessageStatusWithCurrentUser = payMessageStatusWithCurrentUser;
    }

    public void setPcGirlState(String pcGirlState) {
        this.pcGirlState = pcGirlState;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public void setRecoverPaid(boolean recoverPaid) {
        this.recoverPaid = recoverPaid;
    }

    public void setRecoverTarget(boolean recoverTarget) {
        this.recoverTarget = recoverTarget;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Deprecated
    public void setRelationshipType(int relationshipType) {
        this.relationshipType = relationshipType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setSupMsg(boolean supMsg) {
        this.supMsg = supMsg;
    }

    public void setSupportGameList(List<String> supportGameList) {
        this.supportGameList = supportGameList;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserPictureList(List<NearbyCardPicResponse> userPictureList) {
        this.userPictureList = userPictureList;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public void setVipNoDistance(boolean vipNoDistance) {
        this.vipNoDistance = vipNoDistance;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public String toString() {
        return "OldMatchUser{" +
                "id=" + id +
                ", uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", gender='" + gender + '\'' +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", money=" + money +
                ", isBanned=" + isBanned +
                ", instagramId='" + instagramId + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", score=" + score +
                ", introduction='" + introduction + '\'' +
                ", genderOption='" + genderOption + '\'' +
                ", mDistance=" + mDistance +
                ", region='" + region + '\'' +
                ", education='" + education + '\'' +
                ", work='" + work + '\'' +
                ", age=" + age +
                ", vipNoDistance=" + vipNoDistance +
                ", vipNoAge=" + vipNoAge +
                ", isVip=" + isVip +
                ", relationshipType=" + relationshipType +
                ", currentUserId=" + currentUserId +
                ", updatedAt=" + updatedAt +
                ", matchRoomToken='" + matchRoomToken + '\'' +
                ", isClickMatch=" + isClickMatch +
                ", mMatchTime=" + mMatchTime +
                ", modeOption='" + modeOption + '\'' +
                ", origin='" + origin + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", recoverPaid=" + recoverPaid +
                ", recoverTarget=" + recoverTarget +
                ", supMsg=" + supMsg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one; adding,
     * removing or reordering a write without the matching read shifts every later value. Fields
     * such as age, the VIP flags, conversationId, translatorLanguage, match time, the picture list
     * and match media are not written, so a restored copy holds their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.avatar);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.gender);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.name);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeInt(this.money);
        // Each boolean goes out as one byte, 1 for true and 0 for false, matching the != 0 checks
        // on read.
        dest.writeByte((byte) (isBanned ? 1 : 0));
        dest.writeByte((byte) (isPcGirl ? 1 : 0));
        dest.writeString(this.instagramId);
        dest.writeString(this.snapchatId);
        dest.writeInt(this.score);
        dest.writeString(this.introduction);
        dest.writeString(this.genderOption);
        dest.writeDouble(this.mDistance);
        dest.writeString(this.region);
        dest.writeString(this.education);
        dest.writeString(this.work);
        // writeStringList accepts a null list, and createStringArrayList then returns null, so a
        // null supportGameList stays null after the round trip.
        dest.writeStringList(this.supportGameList);
        dest.writeInt(this.relationshipType);
        dest.writeInt(this.payMessageStatusWithCurrentUser);
        dest.writeLong(this.currentUserId);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.matchRoomToken);
        dest.writeString(this.origin);
        dest.writeString(this.imUid);
        dest.writeInt(this.privateCallFee);
        dest.writeString(this.pcGirlState);
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel wrote; CREATOR calls it.
     */
    protected OldMatchUser(Parcel in) {
        // readValue returns an Object, cast back to Long; the result is null when null was
        // written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readLong();
        this.avatar = in.readString();
        this.miniAvatar = in.readString();
        this.gender = in.readString();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.name = in.readString();
        this.country = in.readString();
        this.city = in.readString();
        this.money = in.readInt();
        this.isBanned = in.readByte() != 0;
        this.isPcGirl = in.readByte() != 0;
        this.instagramId = in.readString();
        this.snapchatId = in.readString();
        this.score = in.readInt();
        this.introduction = in.readString();
        this.genderOption = in.readString();
        this.mDistance = in.readDouble();
        this.region = in.readString();
        this.education = in.readString();
        this.work = in.readString();
        // createStringArrayList makes a new ArrayList from the Parcel data, so the restored user
        // gets its own list.
        this.supportGameList = in.createStringArrayList();
        this.relationshipType = in.readInt();
        this.payMessageStatusWithCurrentUser = in.readInt();
        this.currentUserId = in.readLong();
        this.updatedAt = in.readLong();
        this.matchRoomToken = in.readString();
        this.origin = in.readString();
        this.imUid = in.readString();
        this.privateCallFee = in.readInt();
        this.pcGirlState = in.readString();
    }

    /**
     * Delegates to the superclass clone and casts the result; if that throws
     * CloneNotSupportedException, the exception is dropped and null is returned, so callers have
     * to handle a null result.
     */
    @Override
    public OldMatchUser clone() {
        try {
            return (OldMatchUser) super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return null;
    }

    /**
     * Equal uids compare as 0; otherwise the sign of the other uid minus this uid decides, so
     * larger uids sort first: this.uid 5 against other.uid 9 gives 4 > 0 and returns 1, placing
     * this after the other.
     */
    @Override
    public int compareTo(OldMatchUser otherMatchUser) {
        if (this.equals(otherMatchUser)) {
            return 0;
        }
        return otherMatchUser.uid - this.uid > 0 ? 1 : -1;
    }

    /**
     * Double overload of the distance setter; a double argument such as 2.5 is stored unchanged.
     */
    public void setMDistance(double MDistance) {
        mDistance = MDistance;
    }

    /**
     * Assigns each argument straight to the field of the same name. The argument order differs
     * from the Parcel order, so match arguments by name. Fields without a parameter here, such as
     * the picture list, match media, supported game list and forever, stay at their defaults.
     */
    public OldMatchUser(Long id, long uid, String avatar, String miniAvatar, String gender, String firstName, String birthday, String name, String country, String city, int money, boolean isBanned, String instagramId, String snapchatId, int score, String introduction, String genderOption, double MDistance, String region, String education, String work, int age, boolean vipNoDistance, boolean vipNoAge, boolean isVip, String imUid, int relationshipType, int payMessageStatusWithCurrentUser, long currentUserId, long updatedAt, String matchRoomToken, boolean isClickMatch, long MMatchTime, String modeOption, String origin, String conversationId, boolean recoverPaid, boolean recoverTarget, String translatorLanguage, boolean isPcGirl, int privateCallFee, String pcGirlState) {
        this.id = id;
        this.uid = uid;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.city = city;
        this.money = money;
        this.isBanned = isBanned;
        this.instagramId = instagramId;
        this.snapchatId = snapchatId;
        this.score = score;
        this.introduction = introduction;
        this.genderOption = genderOption;
        this.mDistance = MDistance;
        this.region = region;
        this.education = education;
        this.work = work;
        this.age = age;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.imUid = imUid;
        this.relationshipType = relationshipType;
        this.payMessageStatusWithCurrentUser = payMessageStatusWithCurrentUser;
        this.currentUserId = currentUserId;
        this.updatedAt = updatedAt;
        this.matchRoomToken = matchRoomToken;
        this.isClickMatch = isClickMatch;
        this.mMatchTime = MMatchTime;
        this.modeOption = modeOption;
        this.origin = origin;
        this.conversationId = conversationId;
        this.recoverPaid = recoverPaid;
        this.recoverTarget = recoverTarget;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.privateCallFee = privateCallFee;
        this.pcGirlState = pcGirlState;
    }

    /**
     * Required by Android's Parcelable contract; createFromParcel calls the protected Parcel
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<OldMatchUser> CREATOR = new Creator<OldMatchUser>() {
        @Override
        public OldMatchUser createFromParcel(Parcel source) {
            return new OldMatchUser(source);
        }

        @Override
        public OldMatchUser[] newArray(int size) {
            return new OldMatchUser[size];
        }
    };
}

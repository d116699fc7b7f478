/*
 * Holds a related user's profile, relationship and messaging data, and passes it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel form one format:
 * writeToParcel writes a fixed sequence of values and the constructor reads them back in the same
 * order, so the two must change together. Only part of the state travels this way; the rest comes
 * from the long constructor or the setters. getNearbyUser copies the profile into a
 * NearbyCardUser, and several getters derive flags from string or boxed fields instead of
 * returning a stored boolean.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class RelationUser extends AbstractUser implements Parcelable {

    /**
     * Boxed so it can be null. It is parcelled with writeValue and readValue, which keep null.
     */
    private Long id;
    /** Not-null value. */
    private long uid;
    private String gender;
    private boolean banned;
    /**
     * Parcelled and settable, but getIsPcGirl reads pcGirlState and ignores this field.
     */
    private boolean isPcGirl;
    private int praise;
    private String firstName;
    private String birthday;
    private String userName;
    private String avatar;
    private String city;
    private String country;
    private int money;
    private String miniAvatar;
    private String instagramId;
    private String snapchatId;
    private String rongYunId;
    private String accountType;
    private long currentUserId;
    /**
     * Three states: null means unknown. isFriend() treats null as false, while getFriend and
     * getIsFriend return it unchanged.
     */
    private Boolean isFriend;
    /**
     * Nullable like friendCreatedAt below. Both use writeValue and readValue so that null survives
     * a Parcel round trip.
     */
    private Integer source;
    private Integer friendCreatedAt;
    private String imUid;
    private String genderOption;
    private String translatorLanguage;
    private int privateCallFee;
    private String pcGirlState;

    /**
     * This field and the ones from here through mAge are not written by writeToParcel. An instance
     * rebuilt from a Parcel therefore has them at null, false or 0.
     */
    private String region;
    private String education;
    private String work;
    private String introduction;

    private boolean vipNoDistance;
    private boolean vipNoAge;
    private boolean isVip;

    private String imToken;

    private boolean isGreetingType;
    private List<NearbyCardUser.NearbyUserPicture> mPicList;
    private int mAge;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, dropping or moving one read without the matching write shifts every later
     * value. Booleans come from single bytes, where any nonzero byte means true.
     */
    protected RelationUser(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        uid = in.readLong();
        gender = in.readString();
        banned = in.readByte() != 0;
        isPcGirl = in.readByte() != 0;
        praise = in.readInt();
        firstName = in.readString();
        birthday = in.readString();
        userName = in.readString();
        avatar = in.readString();
        city = in.readString();
        country = in.readString();
        money = in.readInt();
        miniAvatar = in.readString();
        instagramId = in.readString();
        snapchatId = in.readString();
        rongYunId = in.readString();
        accountType = in.readString();
        currentUserId = in.readLong();
        isFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        source = (Integer) in.readValue(Integer.class.getClassLoader());
        friendCreatedAt = (Integer) in.readValue(Integer.class.getClassLoader());
        imUid = in.readString();
        genderOption = in.readString();
        translatorLanguage = in.readString();
        privateCallFee = in.readInt();
        pcGirlState = in.readString();
    }

    public RelationUser() {

    }

    /**
     * The argument order differs from both the field order and the Parcel order. edu, intro and
     * age are stored in education, introduction and mAge. mPicList is not set here and stays null.
     */
    public RelationUser(Long id, long uid, String gender, boolean banned, int praise, String firstName, String birthday, String userName, String avatar, String city, String country, int money, String miniAvatar, String instagramId, String snapchatId, String rongYunId, String accountType, String region, String edu, String work, String intro, boolean vipNoDistance, boolean vipNoAge, boolean isVip, String imUid, String imToken, String genderOption, long currentUserId, Boolean isFriend, Integer source, Integer friendCreatedAt, boolean isGreetingType, int age, String translatorLanguage, boolean isPcGirl, int privateCallFee, String pcGirlState) {
        this.id = id;
        this.uid = uid;
        this.gender = gender;
        this.banned = banned;
        this.praise = praise;
        this.firstName = firstName;
        this.birthday = birthday;
        this.userName = userName;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.money = money;
        this.miniAvatar = miniAvatar;
        this.instagramId = instagramId;
        this.snapchatId = snapchatId;
        this.rongYunId = rongYunId;
        this.accountType = accountType;

        this.region = region;
        this.education = edu;
        this.work = work;
        this.introduction = intro;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.imUid = imUid;
        this.imToken = imToken;
        this.genderOption = genderOption;
        this.currentUserId = currentUserId;
        this.isFriend = isFriend;
        this.source = source;
        this.friendCreatedAt = friendCreatedAt;
        this.isGreetingType = isGreetingType;
        this.mAge = age;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.privateCallFee = privateCallFee;
        this.pcGirlState = pcGirlState;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is true only when imUid has at least one
     * character.
     */
    public boolean enableNewIm() {
        return !TextUtils.isEmpty(imUid);
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Returns the same value as getMAge. setAge and setMAge both write mAge.
     */
    @Override
    public int getAge() {
        return mAge;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public boolean getBanned() {
        return this.banned;
    }

    @Override
    public String getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public String getEducation() {
        return education;
    }

    @Override
    public String getFirstName() {
        return this.firstName;
    }

    /**
     * May return null. Use isFriend() when a plain true or false is needed.
     */
    public Boolean getFriend() {
        return this.isFriend;
    }

    public Integer getFriendCreatedAt() {
        return friendCreatedAt;
    }

    @Override
    public String getGender() {
        return this.gender;
    }

    public String getGenderOption() {
        return genderOption;
    }

    /**
     * Reads the same field as getIsGreetingType, but returns it as a primitive.
     */
    public boolean getGreetingType() {
        return isGreetingType;
    }

    public Long getId() {
        return this.id;
    }

    public String getImToken() {
        return imToken;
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

    public Boolean getIsFriend() {
        return isFriend;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getIsGreetingType() {
        return isGreetingType;
    }

    /**
     * An exact, case-sensitive match. A null or any other state gives false, whatever isPcGirl
     * holds.
     */
    public boolean getIsPcGirl() {
        return "approved".equals(this.pcGirlState);
    }

    public boolean getIsVip() {
        return isVip;
    }

    public int getMAge() {
        return mAge;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getMoney() {
        return this.money;
    }

    /**
     * Returns firstName, the same as getFirstName. userName is separate and only available through
     * getUserName.
     */
    @Override
    public String getName() {
        return this.firstName;
    }

    /**
     * Builds a new NearbyCardUser on each call from the avatars, uid, name, age, gender, work,
     * education, Instagram id, introduction, country, region and pictures, plus the three VIP
     * flags. City, birthday, money, the other social ids and the relationship fields are not
     * carried over. The picture list is passed on as getPicList returns it.
     */
    public NearbyCardUser getNearbyUser() {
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
        nearbyCardUser.setCountry(getCountry());
        nearbyCardUser.setRegion(getRegion());
        nearbyCardUser.setPicList(getPicList());
        //  vip info
        nearbyCardUser.setIsVip(this.isVip);
        nearbyCardUser.setVipNoAge(this.vipNoAge);
        nearbyCardUser.setVipNoDistance(this.vipNoDistance);
        return nearbyCardUser;
    }

    public String getPcGirlState() {
        return pcGirlState;
    }

    public List<NearbyCardUser.NearbyUserPicture> getPicList() {
        return mPicList;
    }

    public int getPraise() {
        return this.praise;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public String getRegion() {
        return this.region;
    }

    public String getRongYunId() {
        return this.rongYunId;
    }

    public String getSnapchatId() {
        return this.snapchatId;
    }

    public Integer getSource() {
        return this.source;
    }

    public String getTranslatorLanguage() {
        return this.translatorLanguage;
    }

    @Override
    public long getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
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

    public boolean isBanned() {
        return banned;
    }

    /**
     * Null-safe: both null and FALSE give false.
     */
    public boolean isFriend() {
        return Boolean.TRUE.equals(isFriend);
    }

    /**
     * An exact match on accountType, so a null or differently cased value gives false.
     */
    public boolean isOfficalAccount() {
        return "official".equals(accountType);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAge(int age) {
        this.mAge = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFriend(Boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setFriendCreatedAt(Integer friendCreatedAt) {
        this.friendCreatedAt = friendCreatedAt;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException.
     * The same applies to the Boolean overload of setIsGreetingType.
     */
    public void setGreetingType(Boolean isGreetingType) {
        this.isGreetingType = isGreetingType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIntroduction(String intro) {
        this.introduction = intro;
    }

    public void setIsFriend(Boolean friend) {
        isFriend = friend;
    }

    public void setIsGreetingType(Boolean isGreetingType) {
        this.isGreetingType = isGreetingType;
    }

    public void setIsGreetingType(boolean isGreetingType) {
        this.isGreetingType = isGreetingType;
    }

    /**
     * Changes only the parcelled flag. getIsPcGirl still follows pcGirlState, which setPcGirlState
     * controls.
     */
    public void setIsPcGirl(boolean isPcGirl) {
        this.isPcGirl = isPcGirl;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public void setMAge(int mAge) {
        this.mAge = mAge;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPcGirlState(String pcGirlState) {
        this.pcGirlState = pcGirlState;
    }

    /**
     * Stores the list reference given. Since it is not parcelled, it is lost after a Parcel round
     * trip.
     */
    public void setPicList(List<NearbyCardUser.NearbyUserPicture> picList) {
        mPicList = picList;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRongYunId(String rongYunId) {
        this.rongYunId = rongYunId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    /**
     * Lists only the fields up to friendCreatedAt. The IM, VIP, paid-call and profile-detail
     * fields are left out.
     */
    public String toString() {
        return "RelationUser{" +
                "id=" + this.id +
                ", uid=" + this.uid +
                ", gender='" + this.gender + '\'' +
                ", banned=" + this.banned +
                ", praise=" + this.praise +
                ", firstName='" + this.firstName + '\'' +
                ", birthday='" + this.birthday + '\'' +
                ", userName='" + this.userName + '\'' +
                ", avatar='" + this.avatar + '\'' +
                ", city='" + this.city + '\'' +
                ", country='" + this.country + '\'' +
                ", money=" + this.money +
                ", miniAvatar='" + this.miniAvatar + '\'' +
                ", instagramId='" + this.instagramId + '\'' +
                ", snapchatId='" + this.snapchatId + '\'' +
                ", rongYunId='" + this.rongYunId + '\'' +
                ", accountType='" + this.accountType + '\'' +
                ", currentUserId=" + this.currentUserId +
                ", isFriend=" + this.isFriend +
                ", source=" + this.source +
                ", friendCreatedAt=" + this.friendCreatedAt +
                '}';
    }

    /**
     * 0 means the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 27 values in the order the Parcel constructor reads them. Boxed fields use
     * writeValue, which records a type marker so that null survives. Booleans go out as a 1 or 0
     * byte. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeLong(uid);
        dest.writeString(gender);
        dest.writeByte((byte) (banned ? 1 : 0));
        dest.writeByte((byte) (isPcGirl ? 1 : 0));
        dest.writeInt(praise);
        dest.writeString(firstName);
        dest.writeString(birthday);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeInt(money);
        dest.writeString(miniAvatar);
        dest.writeString(instagramId);
        dest.writeString(snapchatId);
        dest.writeString(rongYunId);
        dest.writeString(accountType);
        dest.writeLong(currentUserId);
        dest.writeValue(isFriend);
        dest.writeValue(source);
        dest.writeValue(friendCreatedAt);
        dest.writeString(imUid);
        dest.writeString(genderOption);
        dest.writeString(translatorLanguage);
        dest.writeInt(privateCallFee);
        dest.writeString(pcGirlState);
    }

    /**
     * Android finds this public static field by its name to rebuild instances. createFromParcel
     * hands off to the Parcel constructor, and newArray returns an array of the given size filled
     * with nulls.
     */
    public static final Creator<RelationUser> CREATOR = new Creator<RelationUser>() {
        @Override
        public RelationUser createFromParcel(Parcel in) {
            return new RelationUser(in);
        }

        @Override
        public RelationUser[] newArray(int size) {
            return new RelationUser[size];
        }
    };
}

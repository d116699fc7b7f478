/*
 * Holds one entry of a nearby list, which is a user card or another kind of entry chosen by the
 * type field: card, permission, guide or party. Besides the profile fields, it carries list state
 * such as distance, the online flag, needSlideDown and currentUserId. equals and hashCode make two
 * plain user cards with the same uid match, so list and set lookups treat them as one person,
 * while entries of other kinds only match themselves. getOldMatchUser copies part of the profile
 * into an OldMatchUser, and getCountryFlag turns the country name into a drawable id.
 */
package com.evveren.android.data;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

public class NearbyCardUser {
    /**
     * Values for the type field. Only type_card takes part in uid equality, and
     * NearbyCardListResponse.convert sets it on every converted result.
     */
    public static final int type_card = 0;
    public static final int type_permission = 1;
    public static final int type_guide = 2;
    public static final int type_party = 3;

    /**
     * Boxed so that it can be null; equals and hashCode use uid, not this id.
     */
    private Long id;
    private long uid;
    private String gender;
    private int banned;
    private int praise;
    private String firstName;
    private String userName;
    private String avatar;
    private String city;
    private String birthday;
    private String country;
    private int money;
    private String miniAvatar;
    private String instagramId;
    private String snapchatId;
    private String accountType;
    private String region;
    private int age;
    private String postalCode;
    private String education;
    private String job;
    private String introduction;
    private String relationship;
    /**
     * Set by convert from the list response's distance; no unit is fixed here.
     */
    private double distance;
    private double lon;
    private double lat;

    /**
     * Not a constructor parameter, so an instance built with the full constructor has a null
     * partyPic until setPartyPic is called.
     */
    private String partyPic;

    private boolean isOnline;
    private int insPicCount;
    private boolean isInsCountCorrect;
    private boolean isMatchNearby;
    private boolean vipNoDistance;
    private boolean vipNoAge;
    private boolean isVip;
    private long createAt;
    private String translatorLanguage;
    private boolean isPcGirl;
    private List<NearbyUserPicture> picList;
    private int type;    // card type, one of the type_* constants

    private boolean needSlideDown;
    private long currentUserId;

    /**
     * Every field starts at its default of 0, false or null, which makes type equal to type_card
     * and so subject to uid equality.
     */
    public NearbyCardUser() {
    }

    /**
     * Parameters follow the field declaration order except partyPic, which is left out. With this
     * many arguments of the same type, a swapped pair such as lon and lat, or vipNoDistance and
     * vipNoAge, still compiles, so callers must keep to this order.
     */
    public NearbyCardUser(Long id, long uid, String gender, int banned, int praise, String firstName,
                          String userName, String avatar, String city, String birthday, String country,
                          int money, String miniAvatar, String instagramId, String snapchatId, String accountType,
                          String region, int age, String postalCode, String education, String job, String introduction,
                          String relationship, double distance, double lon, double lat,
                          boolean isOnline, int insPicCount, boolean isInsCountCorrect, boolean isMatchNearby,
                          boolean vipNoDistance, boolean vipNoAge, boolean isVip, long createAt,
                          String translatorLanguage, boolean isPcGirl,
                          List<NearbyUserPicture> picList, int type,
                          boolean needSlideDown, long currentUserId) {
        this.id = id;
        this.uid = uid;
        this.gender = gender;
        this.banned = banned;
        this.praise = praise;
        this.firstName = firstName;
        this.userName = userName;
        this.avatar = avatar;
        this.city = city;
        this.birthday = birthday;
        this.country = country;
        this.money = money;
        this.miniAvatar = miniAvatar;
        this.instagramId = instagramId;
        this.snapchatId = snapchatId;
        this.accountType = accountType;
        this.region = region;
        this.age = age;
        this.postalCode = postalCode;
        this.education = education;
        this.job = job;
        this.introduction = introduction;
        this.relationship = relationship;
        this.distance = distance;
        this.lon = lon;
        this.lat = lat;
        this.isOnline = isOnline;
        this.insPicCount = insPicCount;
        this.isInsCountCorrect = isInsCountCorrect;
        this.isMatchNearby = isMatchNearby;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.createAt = createAt;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.picList = picList;
        this.type = type;
        this.needSlideDown = needSlideDown;
        this.currentUserId = currentUserId;
    }

    /**
     * Both this card's type and the argument's type are checked. hashCode hashes uid for every
     * type, so cards that compare equal always share a hash code. Non-card entries with the same
     * uid hash alike but stay distinct.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is always equal, and that is the only way two entries that are not
        // cards can compare equal.
        if (this == o) {
            return true;
        }
        // instanceof also rejects null.
        if (!(o instanceof NearbyCardUser)) {
            return false;
        }
        NearbyCardUser user = (NearbyCardUser) o;
        // plain user cards compare by uid, other card kinds only by identity
        if (type == type_card && user.getType() == type_card) {
            // For example, two type_card entries with uid 42 are equal even when every other field
            // differs, such as a distance of 1.5 against 3.0.
            return uid == user.uid;
        }
        // A card and a party entry that both have uid 42 end here and are not equal; so do two
        // distinct type_guide objects.
        return false;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBanned() {
        return banned;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Same mapping as in MonkeyFamous, but from country instead of nation. It returns 0 for a null
     * or empty country, or when no drawable matches.
     */
    public int getCountryFlag(Context context) {
        if (TextUtils.isEmpty(getCountry())) {
            return 0;
        }
        // For example "United States" becomes united_states, and apostrophes also become
        // underscores.
        String identifier = getCountry().toLowerCase(Locale.ROOT).replace(" ", "_").replace("'", "_");
        int countryId = context.getResources().getIdentifier(
                identifier, "drawable", context.getPackageName());
        return countryId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public double getDistance() {
        return distance;
    }

    public String getEducation() {
        return education;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public int getInsPicCount() {
        return insPicCount;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * getIsInsCountCorrect and isInsCountCorrect read the same field, and setInsCountCorrect and
     * setIsInsCountCorrect write it. Online, match nearby and slide down likewise have two getters
     * each, and online and match nearby have two setters each.
     */
    public boolean getIsInsCountCorrect() {
        return isInsCountCorrect;
    }

    public boolean getIsMatchNearby() {
        return isMatchNearby;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public boolean getIsPcGirl() {
        return isPcGirl;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public String getJob() {
        return job;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getMoney() {
        return money;
    }

    public boolean getNeedSlideDown() {
        return needSlideDown;
    }

    /**
     * Builds a new OldMatchUser on each call from fifteen values of this card plus a fixed origin.
     * Fields such as city, lat, lon, snapchatId, picList and isVip are not carried over.
     */
    public OldMatchUser getOldMatchUser() {
        OldMatchUser matchUser = new OldMatchUser();
        matchUser.setAvatar(getAvatar());
        matchUser.setMiniAvatar(getMiniAvatar());
        matchUser.setUid(getUid());
        matchUser.setFirstName(getFirstName());
        matchUser.setAge(getAge());
        matchUser.setGender(getGender());
        // job is passed on as the target's work.
        matchUser.setWork(getJob());
        matchUser.setEducation(getEducation());
        matchUser.setInstagramId(getInstagramId());
        matchUser.setIntroduction(getIntroduction());
        matchUser.setDistance(getDistance());
        matchUser.setCountry(getCountry());
        matchUser.setRegion(getRegion());
        // origin is always the fixed string nearby, not a field of this card.
        matchUser.setOrigin("nearby");
        matchUser.setTranslatorLanguage(getTranslatorLanguage());
        matchUser.setIsPcGirl(getIsPcGirl());
        return matchUser;
    }

    public String getPartyPic() {
        return partyPic;
    }

    public List<NearbyUserPicture> getPicList() {
        return picList;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public int getPraise() {
        return praise;
    }

    public String getRegion() {
        return region;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public boolean getVipNoDistance() {
        return vipNoDistance;
    }

    @Override
    public int hashCode() {
        // Long.valueOf(uid).hashCode() folds the 64-bit uid into an int as (int)(uid ^ (uid >>>
        // 32)); for uid 42 the result is 42.
        return Long.valueOf(uid).hashCode();
    }

    public boolean isInsCountCorrect() {
        return isInsCountCorrect;
    }

    public boolean isMatchNearby() {
        return isMatchNearby;
    }

    public boolean isNeedSlideDown() {
        return needSlideDown;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanned(int banned) {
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

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsCountCorrect(boolean insCountCorrect) {
        isInsCountCorrect = insCountCorrect;
    }

    public void setInsPicCount(int insPicCount) {
        this.insPicCount = insPicCount;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsInsCountCorrect(boolean insCountCorrect) {
        isInsCountCorrect = insCountCorrect;
    }

    public void setIsMatchNearby(boolean matchNearby) {
        isMatchNearby = matchNearby;
    }

    public void setIsOnline(boolean online) {
        isOnline = online;
    }

    public void setIsPcGirl(boolean pcGirl) {
        isPcGirl = pcGirl;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMatchNearby(boolean matchNearby) {
        isMatchNearby = matchNearby;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNeedSlideDown(boolean needSlideDown) {
        this.needSlideDown = needSlideDown;
    }

    /**
     * convert calls this setter to mark every converted card as offline; it writes the same field
     * as setIsOnline.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setPartyPic(String partyPic) {
        this.partyPic = partyPic;
    }

    public void setPicList(List<NearbyUserPicture> picList) {
        this.picList = picList;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    /**
     * Changing type while the object is stored in a set changes which entries it equals, but its
     * hash stays the same because hashCode ignores type.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * uid drives both equals and hashCode, so changing it while the object sits in a hash-based
     * set or map leaves it in the wrong bucket.
     */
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

    @Override
    public String toString() {
        // Leaves out id, partyPic, type, createAt, translatorLanguage, insPicCount, currentUserId
        // and the boolean flags, so two logged entries that look alike can still differ in those
        // fields. picList prints through NearbyUserPicture's toString, which is not overridden, so
        // its elements show as class name and hash.
        return "NearbyCardUser{" +
                "uid=" + uid +
                ", gender='" + gender + '\'' +
                ", banned=" + banned +
                ", praise=" + praise +
                ", firstName='" + firstName + '\'' +
                ", userName='" + userName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", birthday='" + birthday + '\'' +
                ", country='" + country + '\'' +
                ", money=" + money +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", instagramId='" + instagramId + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", accountType='" + accountType + '\'' +
                ", region='" + region + '\'' +
                ", age=" + age +
                ", postalCode='" + postalCode + '\'' +
                ", education='" + education + '\'' +
                ", job='" + job + '\'' +
                ", introduction='" + introduction + '\'' +
                ", relationship='" + relationship + '\'' +
                ", distance=" + distance +
                ", lon=" + lon +
                ", lat=" + lat +
                ", picList={" + picList +
                "}}";
    }


    /**
     * One picture of the user, held in picList, with only getters and setters and no further
     * logic. The field names use snake_case and carry no SerializedName, so if Gson fills this
     * class, the JSON keys must match these names exactly.
     */
    public static class NearbyUserPicture {

        private String created_at;
        private String explicit_status;
        private String face_check_status;
        private String fullsize;
        private String pic_group_token;
        private int pic_id;
        private String pic_index;
        private String pic_token;
        private int resource_id;
        private String thumbnail;
        private String updated_at;
        private int user_id;

        public String getCreated_at() {
            return created_at;
        }

        public String getExplicit_status() {
            return explicit_status;
        }

        public String getFace_check_status() {
            return face_check_status;
        }

        public String getFullsize() {
            return fullsize;
        }

        public String getPic_group_token() {
            return pic_group_token;
        }

        public int getPic_id() {
            return pic_id;
        }

        public String getPic_index() {
            return pic_index;
        }

        public String getPic_token() {
            return pic_token;
        }

        public int getResource_id() {
            return resource_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setExplicit_status(String explicit_status) {
            this.explicit_status = explicit_status;
        }

        public void setFace_check_status(String face_check_status) {
            this.face_check_status = face_check_status;
        }

        public void setFullsize(String fullsize) {
            this.fullsize = fullsize;
        }

        public void setPic_group_token(String pic_group_token) {
            this.pic_group_token = pic_group_token;
        }

        public void setPic_id(int pic_id) {
            this.pic_id = pic_id;
        }

        public void setPic_index(String pic_index) {
            this.pic_index = pic_index;
        }

        public void setPic_token(String pic_token) {
            this.pic_token = pic_token;
        }

        public void setResource_id(int resource_id) {
            this.resource_id = resource_id;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

    }
}

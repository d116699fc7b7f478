/*
 * Holds another user's profile as Gson reads it from JSON, with the id key feeding uid, and maps
 * it into NearbyCardUser, RelationUser and OldMatchUser. getNearbyUser makes a fresh
 * NearbyCardUser and fills it through copyTo, which can also write into an object the caller
 * already has. getRelationUser reads the fields directly and is the only mapping that carries the
 * IM id and token and the rongyun id. toOldMatchUser passes the raw picture list on. There are no
 * setters, so the values stay as Gson filled them.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.RelationUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取其他人的个人档案
 */
public class GetOldOtherUserV3Response {

    /**
     * Filled from the id key, not the uid key used by the V2 response; a missing key gives 0.
     */
    @SerializedName("id")
    private long uid;
    @SerializedName("gender")
    private String gender;
    /**
     * Raw ban value. copyTo passes the number on, while getRelationUser turns it into true only
     * when it equals 1.
     */
    @SerializedName("banned")
    private int banned;
    @SerializedName("praise")
    private int praise;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("icon")
    private String avatar;
    @SerializedName("city")
    private String city;
    @SerializedName("nation")
    private String country;

    @SerializedName("money")
    private int money;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("instagram_id")
    private String instagramId;
    @SerializedName("snapchat_id")
    private String snapchatId;
    /**
     * Passed on only by getRelationUser.
     */
    @SerializedName("rongyun_id")
    private String rongYunId;
    /**
     * Passed on by copyTo and getRelationUser, but not by toOldMatchUser.
     */
    @SerializedName("account_type")
    private String accountType;
    @SerializedName("region")
    private String region;

    @SerializedName("age")
    private int age;
    /**
     * Passed on only by copyTo.
     */
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("education")
    private String education;
    /**
     * Filled from the job key. copyTo passes it to setJob, while the other two mappings pass it to
     * setWork.
     */
    @SerializedName("job")
    private String job;
    @SerializedName("introduction")
    private String introduction;

    /**
     * Raw picture entries, null when the key is absent. getPicList converts them, while
     * toOldMatchUser hands this list over as it is.
     */
    @SerializedName("picture_list")
    private List<NearbyCardPicResponse> mCardListResponses;

    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("vip_no_age")
    private boolean vipNoAge;
    @SerializedName("vip_no_distance")
    private boolean vipNoDistance;

    /**
     * This and imToken are passed on only by getRelationUser.
     */
    @SerializedName("im_uid")
    private String imUid;

    @SerializedName("im_token")
    private String imToken;

    @SerializedName("gender_option")
    private String genderOption;

    /**
     * The picture count and whether it is exact are both passed on only by copyTo.
     */
    @SerializedName("instagram_picture_count")
    private int insPicCount;
    @SerializedName("is_instagram_picture_count_exact")
    private boolean isInsCountCorrect;

    @SerializedName("translator_language")
    private String translatorLanguage;
    @SerializedName("is_pc_girl")
    private boolean isPcGirl;
    /**
     * Set on RelationUser and OldMatchUser, but not by copyTo.
     */
    @SerializedName("private_call_fee")
    private int privateCallFee;
    @SerializedName("pc_girl_state")
    private String pcGirlState;



    public long getUid() {
        return uid;
    }

    public String getGender() {
        return gender;
    }

    public int getBanned() {
        return banned;
    }

    public int getPraise() {
        return praise;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getMoney() {
        return money;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public String getRongYunId() {
        return rongYunId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getRegion() {
        return region;
    }

    public int getAge() {
        return age;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getEducation() {
        return education;
    }

    public String getJob() {
        return job;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Builds a new list on each call, converting every raw entry in order through
     * NearbyCardPicResponse.convert. A null raw list yields an empty list, so callers do not get
     * null. For example, two raw entries give a list of two pictures.
     */
    public List<NearbyCardUser.NearbyUserPicture> getPicList() {
        List<NearbyCardUser.NearbyUserPicture> mList = new ArrayList<>();
        if (mCardListResponses != null) {
            for (NearbyCardPicResponse picResponse : mCardListResponses) {
                mList.add(NearbyCardPicResponse.convert(picResponse));
            }
        }
        return mList;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isVipNoAge() {
        return vipNoAge;
    }

    public boolean isVipNoDistance() {
        return vipNoDistance;
    }

    public String getImUid() {
        return imUid;
    }

    public String getImToken() {
        return imToken;
    }

    public String getGenderOption() {
        return genderOption;
    }

    public int getInsPicCount() {
        return insPicCount;
    }

    public boolean isInsCountCorrect() {
        return isInsCountCorrect;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    /**
     * Creates an empty NearbyCardUser and fills it with copyTo, so both paths set the same fields.
     */
    public NearbyCardUser getNearbyUser() {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        copyTo(nearbyCardUser);
        return nearbyCardUser;
    }

    /**
     * Overwrites the listed fields of newUser and leaves its other fields as they were, so it can
     * refresh an existing object; newUser must not be null. Pictures come from getPicList, so each
     * call hands over a newly built list. The ban value is passed as the raw number.
     */
    public void copyTo(NearbyCardUser newUser) {
        newUser.setUid(getUid());
        newUser.setGender(getGender());
        newUser.setBanned(getBanned());
        newUser.setPraise(getPraise());
        newUser.setFirstName(getFirstName());
        newUser.setBirthday(getBirthday());
        newUser.setUserName(getUserName());
        newUser.setAvatar(getAvatar());
        newUser.setCity(getCity());
        newUser.setCountry(getCountry());
        newUser.setMoney(getMoney());
        newUser.setMiniAvatar(getMiniAvatar());
        newUser.setInstagramId(getInstagramId());
        newUser.setSnapchatId(getSnapchatId());
        newUser.setAccountType(getAccountType());
        newUser.setRegion(getRegion());
        newUser.setAge(getAge());
        newUser.setPostalCode(getPostalCode());
        newUser.setEducation(getEducation());
        newUser.setJob(getJob());
        newUser.setIntroduction(getIntroduction());
        newUser.setPicList(getPicList());

        newUser.setInsPicCount(getInsPicCount());
        newUser.setInsCountCorrect(isInsCountCorrect());
        newUser.setIsVip(this.isVip);
        newUser.setVipNoAge(this.vipNoAge);
        newUser.setVipNoDistance(this.vipNoDistance);

        newUser.setTranslatorLanguage(translatorLanguage);
        newUser.setIsPcGirl(isPcGirl);
    }

    /**
     * Builds a new RelationUser straight from the fields. banned becomes a boolean: 1 gives true,
     * while 0 or any other value gives false. Education, job, introduction and pictures go through
     * their getters, with the job passed to setWork.
     */
    public RelationUser getRelationUser() {
        RelationUser relationUser = new RelationUser();
        relationUser.setUid(uid);
        relationUser.setGender(gender);
        relationUser.setBanned(banned == 1);
        relationUser.setPraise(praise);
        relationUser.setFirstName(firstName);
        relationUser.setBirthday(birthday);
        relationUser.setUserName(userName);
        relationUser.setAvatar(avatar);
        relationUser.setCity(city);
        relationUser.setCountry(country);
        relationUser.setMoney(money);
        relationUser.setMiniAvatar(miniAvatar);
        relationUser.setInstagramId(instagramId);
        relationUser.setSnapchatId(snapchatId);
        relationUser.setRongYunId(rongYunId);
        relationUser.setAccountType(accountType);
        relationUser.setRegion(region);
        relationUser.setEducation(getEducation());
        relationUser.setWork(getJob());
        relationUser.setIntroduction(getIntroduction());
        relationUser.setAge(age);
        relationUser.setPicList(getPicList());
        relationUser.setIsVip(this.isVip);
        relationUser.setVipNoAge(this.vipNoAge);
        relationUser.setVipNoDistance(this.vipNoDistance);
        relationUser.setImUid(this.imUid);
        relationUser.setImToken(this.imToken);
        relationUser.setGenderOption(getGenderOption());

        relationUser.setTranslatorLanguage(translatorLanguage);
        relationUser.setIsPcGirl(isPcGirl);
        relationUser.setPrivateCallFee(privateCallFee);
        relationUser.setPcGirlState(pcGirlState);
        return relationUser;
    }


    /**
     * Builds a new OldMatchUser. Pictures go over as the raw response list, which may be null,
     * rather than as converted pictures.
     */
    public OldMatchUser toOldMatchUser() {
        OldMatchUser oldMatchUser = new OldMatchUser();
        oldMatchUser.setUid(getUid());
        oldMatchUser.setAvatar(getAvatar());
        oldMatchUser.setMiniAvatar(getMiniAvatar());
        oldMatchUser.setGender(getGender());
        oldMatchUser.setFirstName(getFirstName());
        oldMatchUser.setBirthday(getBirthday());
        oldMatchUser.setCountry(getCountry());
        oldMatchUser.setCity(getCity());
        oldMatchUser.setMoney(getMoney());
        oldMatchUser.setInstagramId(getInstagramId());
        oldMatchUser.setSnapchatId(getSnapchatId());
        oldMatchUser.setRegion(getRegion());
        oldMatchUser.setEducation(getEducation());
        oldMatchUser.setWork(getJob());
        oldMatchUser.setIntroduction(getIntroduction());
        oldMatchUser.setAge(getAge());
        oldMatchUser.setUserPictureList(this.mCardListResponses);
        oldMatchUser.setIsVip(this.isVip);
        oldMatchUser.setVipNoAge(this.vipNoAge);
        oldMatchUser.setVipNoDistance(this.vipNoDistance);
        oldMatchUser.setGenderOption(getGenderOption());

        oldMatchUser.setTranslatorLanguage(translatorLanguage);
        oldMatchUser.setIsPcGirl(isPcGirl);
        oldMatchUser.setPrivateCallFee(privateCallFee);
        oldMatchUser.setPcGirlState(pcGirlState);
        return oldMatchUser;
    }

    /**
     * Includes the raw picture list, which is printed through each element's own toString.
     */
    @Override
    public String toString() {
        return "GetOldOtherUserV3Response{" +
                "uid=" + uid +
                ", gender='" + gender + '\'' +
                ", banned=" + banned +
                ", praise=" + praise +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", userName='" + userName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", money=" + money +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", instagramId='" + instagramId + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", rongYunId='" + rongYunId + '\'' +
                ", accountType='" + accountType + '\'' +
                ", region='" + region + '\'' +
                ", age=" + age +
                ", postalCode='" + postalCode + '\'' +
                ", education='" + education + '\'' +
                ", job='" + job + '\'' +
                ", introduction='" + introduction + '\'' +
                ", mCardListResponses=" + mCardListResponses +
                ", insPicCount=" + insPicCount +
                ", isInsCountCorrect=" + isInsCountCorrect +
                ", privateCallFee=" + privateCallFee +
                '}';
    }
}

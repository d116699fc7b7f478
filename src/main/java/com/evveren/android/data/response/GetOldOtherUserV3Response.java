package com.evveren.android.data.response;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.RelationUser;

import e.j.d.w.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取其他人的个人档案
 */
public class GetOldOtherUserV3Response {

    @c_2("id")
    private long uid;
    @c_2("gender")
    private String gender;
    /**
     * Kept as an int. getRelationUser treats only 1 as banned, while copyTo passes the raw int on.
     */
    @c_2("banned")
    private int banned;
    @c_2("praise")
    private int praise;
    @c_2("first_name")
    private String firstName;
    @c_2("birthday")
    private String birthday;
    @c_2("user_name")
    private String userName;
    @c_2("icon")
    private String avatar;
    @c_2("city")
    private String city;
    @c_2("nation")
    private String country;

    @c_2("money")
    private int money;
    @c_2("icon_mini")
    private String miniAvatar;
    @c_2("instagram_id")
    private String instagramId;
    @c_2("snapchat_id")
    private String snapchatId;
    @c_2("rongyun_id")
    private String rongYunId;
    @c_2("account_type")
    private String accountType;
    @c_2("region")
    private String region;

    @c_2("age")
    private int age;
    @c_2("postal_code")
    private String postalCode;
    @c_2("education")
    private String education;
    @c_2("job")
    private String job;
    @c_2("introduction")
    private String introduction;

    @c_2("picture_list")
    private List<NearbyCardPicResponse> mCardListResponses;

    @c_2("is_vip")
    private boolean isVip;
    @c_2("vip_no_age")
    private boolean vipNoAge;
    @c_2("vip_no_distance")
    private boolean vipNoDistance;

    @c_2("im_uid")
    private String imUid;

    @c_2("im_token")
    private String imToken;

    @c_2("gender_option")
    private String genderOption;

    @c_2("instagram_picture_count")
    private int insPicCount;
    @c_2("is_instagram_picture_count_exact")
    private boolean isInsCountCorrect;

    @c_2("translator_language")
    private String translatorLanguage;
    @c_2("is_pc_girl")
    private boolean isPcGirl;
    @c_2("private_call_fee")
    private int privateCallFee;
    @c_2("pc_girl_state")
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
     * Builds a fresh list on each call, one converted picture per entry in order. For example, two
     * entries give two pictures. A null list gives an empty list, never null.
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
     * Returns a new card filled by copyTo.
     */
    public NearbyCardUser getNearbyUser() {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        copyTo(nearbyCardUser);
        return nearbyCardUser;
    }

    /**
     * Overwrites the listed fields of an existing NearbyCardUser and leaves every other field of
     * it as it was. Pictures go through getPicList, so the target always gets a list. The target's
     * job comes from the job field. A null target throws NullPointerException.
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
     * Builds a new RelationUser. Banned becomes true only for 1, so 0 or 2 give false. The
     * relation user also carries the IM uid and token, the call fee and the state string. Its work
     * is filled from the job field.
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
     * Builds a new OldMatchUser from this profile. Pictures are passed as the held list reference,
     * not converted, so a null list stays null there. Work is filled from the job field.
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

/*
 * Holds another user's profile as Gson reads it from JSON, and turns it into three app models.
 * Each field is filled from the key in its SerializedName annotation. The static convert builds a
 * NearbyCardUser, toOldRelationUser builds an OldRelationUser and toOldMatchUser builds an
 * OldMatchUser. Each makes a new object on every call and copies a different subset of the fields.
 * Pictures reach NearbyCardUser converted through getPicList, but reach OldMatchUser as the raw
 * response list. The few setters change fields that a conversion reads later, so call them before
 * converting if their values should appear in the result.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldRelationUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetOldOtherUserV2Response {

    private static final Logger logger =  LoggerFactory.getLogger(GetOldOtherUserV2Response.class);

    /**
     * Video details nested under the media key. Gson fills the three fields, and toOldMatchUser
     * copies them into an OldMatchUser.MatchMedia. Missing keys leave the url null and both times
     * at 0.
     */
    public static class GetMacthMedia {
        @SerializedName("video_url")
        private String videoUrl;
        @SerializedName("face_appear_time")
        private float faceTime;
        /**
         * The alternate key also matches a JSON name spelled with one trailing space, so either
         * spelling fills smileTime.
         */
        @SerializedName(value = "smile_appear_time", alternate = {"smile_appear_time "})
        private float smileTime;

        public String getVideoUrl() {
            return videoUrl;
        }

        public float getFaceTime() {
            return faceTime;
        }

        public float getSmileTime() {
            return smileTime;
        }

        @Override
        public String toString() {
            return "GetMacthMedia{" +
                    "faceTime=" + faceTime +
                    ", smileTime=" + smileTime +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }

    /**
     * Numeric id read from the uid key; a missing key leaves 0.
     */
    @SerializedName("uid")
    private long uid;
    @SerializedName("gender")
    private String gender;
    @SerializedName("praise")
    private int praise;
    /**
     * Raw ban number. isBanned treats only the value 1 as banned, while getBanned passes the
     * number unchanged to NearbyCardUser in convert.
     */
    @SerializedName("banned")
    int banned;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("name")
    private String name;
    /**
     * Full picture address from the icon key; the smaller one comes from icon_mini into
     * miniAvatar.
     */
    @SerializedName("icon")
    private String avatar;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("gender_option")
    private String genderOption;
    @SerializedName("age")
    private int age;
    @SerializedName("education")
    private String education;
    @SerializedName("introduction")
    private String introduction;
    /**
     * Filled from the job key. convert passes it to setJob, while toOldMatchUser passes it to
     * setWork.
     */
    @SerializedName("job")
    private String work;
    @SerializedName("instagram_id")
    private String instagramId;
    @SerializedName("snapchat_id")
    private String snapchatId;
    /**
     * Filled from the nation key.
     */
    @SerializedName("nation")
    private String country;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("city")
    private String city;
    @SerializedName("region")
    private String region;
    @SerializedName("money")
    private int money;
    @SerializedName("timezone")
    private int timezone;
    @SerializedName("language")
    private String language;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * Raw picture entries, null when the key is absent. getPicList converts them for
     * NearbyCardUser, while toOldMatchUser hands over this list itself.
     */
    @SerializedName("picture_list")
    private List<NearbyCardPicResponse> mCardListResponses;
    @SerializedName("distance")
    private double distance;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("score")
    private int score;
    @SerializedName("mode_option")
    private String modeOption;
    /**
     * The three vip flags are copied by convert and toOldMatchUser, but not by toOldRelationUser.
     */
    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("im_uid")
    private String imUid;
    /**
     * Filled from friendship_status; it starts at 0 and stays 0 when the key is absent.
     */
    @SerializedName("friendship_status")
    private int relationshipType = 0;
    /**
     * Read as a boolean, but handed to both old models as 1 for true and 0 for false.
     */
    @SerializedName("paid_to_send_message")
    private boolean payMessageStatusWithCurrentUser;
    @SerializedName("vip_no_age")
    private boolean vipNoAge;
    @SerializedName("vip_no_distance")
    private boolean vipNoDistance;
    /**
     * Null when the media key is absent; in that case toOldMatchUser sets no match media.
     */
    @SerializedName("media")
    private GetMacthMedia mMacthMedia;
    /**
     * Read by toOldRelationUser and toString only.
     */
    @SerializedName("inviteChannel")
    private int inviteChannel;

    /*游戏支持列表*/
    @SerializedName("games_supported")
    private List<String> supportGameList;
    @SerializedName("translator_language")
    private String translatorLanguage;
    @SerializedName("is_pc_girl")
    private boolean isPcGirl;
    /**
     * The call fee and pc_girl_state reach only OldMatchUser; convert and toOldRelationUser do not
     * copy them.
     */
    @SerializedName("private_call_fee")
    private int privateCallFee;
    @SerializedName("pc_girl_state")
    private String pcGirlState;

    /**
     * Builds a new NearbyCardUser from the given response; a null argument throws
     * NullPointerException at the first getter. The ban number goes over raw rather than as a
     * boolean, and the job comes from getWork. Pictures are converted entry by entry through
     * getPicList, so the result gets a list, never null. Name, distance, score, imUid and the
     * media are not copied.
     */
    public static NearbyCardUser convert(GetOldOtherUserV2Response response) {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        nearbyCardUser.setUid(response.getUid());
        nearbyCardUser.setGender(response.getGender());
        nearbyCardUser.setBanned(response.getBanned());
        nearbyCardUser.setPraise(response.getPraise());
        nearbyCardUser.setFirstName(response.getFirstName());
        nearbyCardUser.setBirthday(response.getBirthday());
        nearbyCardUser.setUserName(response.getUserName());
        nearbyCardUser.setAvatar(response.getAvatar());
        nearbyCardUser.setCity(response.getCity());
        nearbyCardUser.setCountry(response.getCountry());
        nearbyCardUser.setMoney(response.getMoney());
        nearbyCardUser.setMiniAvatar(response.getMiniAvatar());
        nearbyCardUser.setInstagramId(response.getInstagramId());
        nearbyCardUser.setSnapchatId(response.getSnapchatId());
        nearbyCardUser.setRegion(response.getRegion());
        nearbyCardUser.setAge(response.getAge());
        nearbyCardUser.setEducation(response.getEducation());
        nearbyCardUser.setJob(response.getWork());
        nearbyCardUser.setIntroduction(response.getIntroduction());
        nearbyCardUser.setPicList(response.getPicList());
        nearbyCardUser.setIsVip(response.isVip());
        nearbyCardUser.setVipNoAge(response.isVipNoAge());
        nearbyCardUser.setVipNoDistance(response.isVipNoDistance());
        nearbyCardUser.setTranslatorLanguage(response.getTranslatorLanguage());
        nearbyCardUser.setIsPcGirl(response.isPcGirl());
        return nearbyCardUser;
    }

    /**
     * Replaces the raw picture list; later calls to getPicList and toOldMatchUser read the new
     * list.
     */
    public void setCardListResponses(List<NearbyCardPicResponse> mCardListResponses) {
        this.mCardListResponses = mCardListResponses;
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

    public boolean isPayMessageStatusWithCurrentUser() {
        return payMessageStatusWithCurrentUser;
    }

    public long getUid() {
        return uid;
    }

    public String getGender() {
        return gender;
    }

    public int getPraise() {
        return praise;
    }

    public int getBanned() {
        return banned;
    }

    /**
     * Only a value of exactly 1 counts as banned. For example, banned = 1 gives true, while 0, 2
     * or any other number gives false.
     */
    public boolean isBanned() {
        return banned == 1;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getGenderOption() {
        return genderOption;
    }

    public int getAge() {
        return age;
    }

    public String getEducation() {
        return education;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getWork() {
        return work;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public int getMoney() {
        return money;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getLanguage() {
        return language;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<NearbyCardPicResponse> getCardListResponses() {
        return mCardListResponses;
    }

    /**
     * Builds a new list on every call by converting each raw entry through
     * NearbyCardPicResponse.convert, keeping their order. A null raw list gives an empty list. For
     * example, three raw entries give three pictures in the same order. Adding to or removing from
     * the returned list does not change mCardListResponses.
     */
    public List<NearbyCardUser.NearbyUserPicture> getPicList() {
        List<NearbyCardUser.NearbyUserPicture> pictures = new ArrayList<>();
        if (mCardListResponses != null) {
            for (NearbyCardPicResponse picResponse : mCardListResponses) {
                pictures.add(NearbyCardPicResponse.convert(picResponse));
            }
        }
        return pictures;
    }

    public double getDistance() {
        return distance;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getScore() {
        return score;
    }

    public String getModeOption() {
        return modeOption;
    }

    public GetMacthMedia getMacthMedia() {
        return mMacthMedia;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getRelationshipType() {
        return relationshipType;
    }

    public int getInviteChannel() {
        return inviteChannel;
    }

    public List<String> getSupportGameList() {
        return supportGameList;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public boolean isPcGirl() {
        return isPcGirl;
    }

    /**
     * Lists only some fields; the pictures, media, vip flags, games list and pc fields are left
     * out of the text.
     */
    @Override
    public String toString() {
        return "GetOldOtherUserV2Response{" +
                "uid=" + uid +
                ", gender='" + gender + '\'' +
                ", praise=" + praise +
                ", banned=" + banned +
                ", firstName='" + firstName + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", userName='" + userName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", timezone=" + timezone +
                ", money=" + money +
                ", language='" + language + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", instagramId='" + instagramId + '\'' +
                ", score=" + score +
                ", snapchatId='" + snapchatId + '\'' +
                ", relationshipType=" + relationshipType +
                ", payMessageStatusWithCurrentUser=" + payMessageStatusWithCurrentUser +
                ", inviteChannel=" + inviteChannel +
                '}';
    }

    /**
     * Lets a caller change the gender option before toOldMatchUser copies it.
     */
    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Builds a new OldRelationUser from this response. The ban flag goes through isBanned, so only
     * 1 becomes true. Pictures, age, vip flags and imUid are not copied here.
     */
    public OldRelationUser toOldRelationUser() {
        OldRelationUser relationUser = new OldRelationUser();
        relationUser.setUid(getUid());
        relationUser.setAvatar(getAvatar());
        relationUser.setMiniAvatar(getMiniAvatar());
        relationUser.setGender(getGender());
        relationUser.setFirstName(getFirstName());
        relationUser.setBirthday(getBirthday());
        relationUser.setName(getName());
        relationUser.setCountry(getCountry());
        relationUser.setCity(getCity());
        relationUser.setMoney(getMoney());
        relationUser.setBanned(isBanned());
        relationUser.setInstagramId(getInstagramId());
        relationUser.setSnapchatId(getSnapchatId());
        relationUser.setScore(getScore());
        relationUser.setInviteChannel(getInviteChannel());
        // true becomes 1 and false becomes 0; for example, paid_to_send_message true gives 1.
        relationUser.setPayMessageStatusWithCurrentUser(
                isPayMessageStatusWithCurrentUser() ? 1 : 0);
        relationUser.setRelationshipType(getRelationshipType());
        relationUser.setInviteChannel(getInviteChannel());
        return relationUser;
    }

    /**
     * Builds a new OldMatchUser, copying the widest set of fields of the three conversions,
     * including distance, the games list, imUid, the pc fields and the app id and name. Pictures
     * go over as the raw NearbyCardPicResponse list without conversion, so the value may be null.
     */
    public OldMatchUser toOldMatchUser() {
        OldMatchUser oldMatchUser = new OldMatchUser();
        oldMatchUser.setUid(getUid());
        oldMatchUser.setAvatar(getAvatar());
        oldMatchUser.setMiniAvatar(getMiniAvatar());
        oldMatchUser.setGender(getGender());
        oldMatchUser.setFirstName(getFirstName());
        oldMatchUser.setBirthday(getBirthday());
        oldMatchUser.setName(getName());
        oldMatchUser.setCountry(getCountry());
        oldMatchUser.setCity(getCity());
        oldMatchUser.setMoney(getMoney());
        oldMatchUser.setAge(getAge());
        oldMatchUser.setBanned(isBanned());
        oldMatchUser.setInstagramId(getInstagramId());
        oldMatchUser.setSnapchatId(getSnapchatId());
        oldMatchUser.setScore(getScore());
        oldMatchUser.setIntroduction(getIntroduction());
        oldMatchUser.setGenderOption(getGenderOption());
        oldMatchUser.setDistance(getDistance());
        oldMatchUser.setSupportGameList(getSupportGameList());
        oldMatchUser.setRegion(getRegion());
        oldMatchUser.setEducation(getEducation());
        oldMatchUser.setWork(getWork());
        oldMatchUser.setUserPictureList(getCardListResponses());
        oldMatchUser.setModeOption(getModeOption());
        oldMatchUser.setIsVip(this.isVip);
        oldMatchUser.setVipNoAge(this.vipNoAge);
        oldMatchUser.setVipNoDistance(this.vipNoDistance);
        oldMatchUser.setImUid(this.imUid);
        // Same conversion as in toOldRelationUser: true gives 1, false gives 0.
        oldMatchUser.setPayMessageStatusWithCurrentUser(
                isPayMessageStatusWithCurrentUser() ? 1 : 0);
        oldMatchUser.setRelationshipType(getRelationshipType());
        // Media is copied only when present, into a fresh MatchMedia, so the target does not hold
        // the nested response object. When media is absent, setMatchMedia is not called at all.
        if (this.getMacthMedia() != null) {
            OldMatchUser.MatchMedia matchMedia = new OldMatchUser.MatchMedia();
            matchMedia.setFaceTime(this.getMacthMedia().getFaceTime());
            matchMedia.setVideoUrl(this.getMacthMedia().getVideoUrl());
            matchMedia.setSmileTime(this.getMacthMedia().getSmileTime());
            oldMatchUser.setMatchMedia(matchMedia);
        }
        oldMatchUser.setTranslatorLanguage(translatorLanguage);
        oldMatchUser.setIsPcGirl(isPcGirl);
        oldMatchUser.setPrivateCallFee(privateCallFee);
        oldMatchUser.setPcGirlState(pcGirlState);
        oldMatchUser.setAppId(getAppId());
        oldMatchUser.setAppName(getAppName());
        return oldMatchUser;
    }
}

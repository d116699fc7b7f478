/*
 * Receives the current user's full account record from the server: identity, profile text, linked
 * account ids, tokens, coin counts, VIP and match settings, and pictures. toOldUser is the main
 * path out. It copies most fields into a new OldUser, turns 0/1 int flags into booleans, turns the
 * nullable face flag into a string tag and stores the pictures as JSON text via JsonUtil. It also
 * replaces any unknown femaleCertify value with "none". A few setters let callers change coin
 * counts, score, operation and twitter id before converting, because toOldUser reads the fields
 * directly.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.UserPicture;
import com.evveren.android.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentUserV4Response {

    @SerializedName("id")
    private long uid;

    @SerializedName("gender")
    private String gender;

    /**
     * Package-private, unlike most fields; toOldUser passes it unchanged to setBannedType.
     */
    @SerializedName("banned")
    int banned;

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

    @SerializedName("icon_mini")
    private String miniAvatar;

    @SerializedName("city")
    private String city;

    @SerializedName("nation")
    private String country;

    @SerializedName("money")
    private int money;

    @SerializedName("instagram_id")
    private String instagramId;

    @SerializedName("snapchat_id")
    private String snapchatId;

    @SerializedName("token")
    private String token;

    @SerializedName("match_option")
    String matchOption;

    @SerializedName("login_channel")
    private int loginChannel;

    /**
     * Kept as an int; toOldUser treats only the value 1 as synced, as it does for
     * isSyncAccountkit.
     */
    @SerializedName("is_synced_facebook")
    private int isSyncFacebook;

    @SerializedName("is_synced_accountkit")
    private int isSyncAccountkit;

    /**
     * The "firebase_token" value is held apart from token and reaches OldUser through
     * setAuthToken.
     */
    @SerializedName("firebase_token")
    private String authToken;

    @SerializedName("facebook_id")
    private String facebookId;

    @SerializedName("email")
    private String email;

    @SerializedName("tel")
    private String phoneNum;

    @SerializedName("age")
    private int age;

    @SerializedName("rongyun_token")
    private String rongYunToken;

    @SerializedName("rongyun_id")
    private String rongYunId;

    @SerializedName("created_timestamp")
    private long createTimeStamp;

    @SerializedName("time_of_dark_match_punishment")
    private long timeOfDarkMatchPunishment;

    @SerializedName("introduction")
    private String introduction;

    @SerializedName("twitter_id")
    private String twitterId;

    @SerializedName("cost_type")
    private int costType;

    /**
     * Copied to OldUser as the match score through setMatchScore.
     */
    @SerializedName("score")
    private int score;

    @SerializedName("operation")
    private String operation;

    @SerializedName("suspicious")
    private int suspicious;

    @SerializedName("delete_at")
    private long deleteAt;

    @SerializedName("region")
    private String region;

    /**
     * Boxed, so a missing key stays null and is not read as false; toOldUser needs all three
     * states.
     */
    @SerializedName("has_face_in_avatar")
    private Boolean hasFaceInAvatar;

    /**
     * Boxed like hasFaceInAvatar; isHasAvatar and toOldUser pass it on as is, so it may be null.
     */
    @SerializedName("has_icon")
    private Boolean hasAvatar;

    @SerializedName("education")
    private String education;

    @SerializedName("job")
    private String job;

    @SerializedName("picture_list")
    private List<UserPictureResponse> pictureList;

    /**
     * Arrives as free text and is limited to a known set of values inside toOldUser.
     */
    @SerializedName("female_certify")
    private String femaleCertify;

    @SerializedName("im_uid")
    private String imUid;

    @SerializedName("im_token")
    private String imToken;

    @SerializedName("vip_no_distance")
    private boolean vipNoDistance;

    @SerializedName("vip_no_age")
    private boolean vipNoAge;

    @SerializedName("is_vip")
    private boolean isVip;

    @SerializedName("sexual_preference")
    private String sexualPreference;

    @SerializedName("super_message")
    private int superMessage;

    /**
     * The JSON keys differ from the field names here and for reconnectCoin; both fields also have
     * setters.
     */
    @SerializedName("unlock_like_profile")
    private int likeMeCoin;

    @SerializedName("reconnect")
    private int reconnectCoin;

    @SerializedName("is_pc_girl")
    private boolean isPcGirl;

    @SerializedName("pc_girl_coins")
    private int pcGirlCoins;

    @SerializedName("pay_to_unban")
    private int payUnbanCount;

    @SerializedName("pc_girl_state")
    private String pcGirlState;

    @SerializedName("translator_language")
    private String translatorLanguage;

    @SerializedName("match_duration")
    private long matchDuration;

    @SerializedName("match_times")
    private int matchTimes;

    /**
     * Has no SerializedName, so Gson fills it only if the JSON has a key spelled exactly like the
     * field name.
     */
    private GetVideoMatchOptionV3Response mVideoMatchOptionV3Response;

    /**
     * Always returns a non-null list; a null or empty pictureList gives an empty one. Each
     * UserPictureResponse becomes a new UserPicture with its five fields copied, in the same
     * order.
     */
    private List<UserPicture> getUserPictures() {
        List<UserPicture> userPictures = new ArrayList<>();
        if (pictureList != null && pictureList.size() > 0) {
            for (UserPictureResponse userPictureResponse : pictureList) {
                UserPicture userPicture = new UserPicture();
                userPicture.setFullSize(userPictureResponse.getFullSize());
                userPicture.setPicGroupToken(userPictureResponse.getPicGroupToken());
                userPicture.setPicToken(userPictureResponse.getPicToken());
                userPicture.setThumbnail(userPictureResponse.getThumbnail());
                userPicture.setUserId(userPictureResponse.getUserId());
                userPictures.add(userPicture);
            }
        }
        return userPictures;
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

    public int getCostType() {
        return costType;
    }

    public String getCountry() {
        return country;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public long getDeleteAt() {
        return deleteAt;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFemaleCertify() {
        return femaleCertify;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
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

    public int getIsSyncAccountkit() {
        return isSyncAccountkit;
    }

    public int getIsSyncFacebook() {
        return isSyncFacebook;
    }

    public String getJob() {
        return job;
    }

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public int getLoginChannel() {
        return loginChannel;
    }

    public long getMatchDuration() {
        return matchDuration;
    }

    public String getMatchOption() {
        return matchOption;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getMoney() {
        return money;
    }

    public String getOperation() {
        return operation;
    }

    public int getPayUnbanCount() {
        return payUnbanCount;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public List<UserPictureResponse> getPictureList() {
        return pictureList;
    }

    public int getPraise() {
        return praise;
    }

    public int getReconnectCoin() {
        return reconnectCoin;
    }

    public String getRegion() {
        return region;
    }

    public String getRongYunId() {
        return rongYunId;
    }

    public String getRongYunToken() {
        return rongYunToken;
    }

    public int getScore() {
        return score;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public int getSuperMessage() {
        return superMessage;
    }

    public long getTimeOfDarkMatchPunishment() {
        return timeOfDarkMatchPunishment;
    }

    public String getToken() {
        return token;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the boxed value, so it is null when the key was absent; a caller that unboxes it to
     * boolean would throw NullPointerException.
     */
    public Boolean isHasAvatar() {
        return hasAvatar;
    }

    /**
     * The null check comes first, so an absent flag reads false instead of throwing during
     * unboxing.
     */
    public boolean isHasFaceInAvatar() {
        return hasFaceInAvatar != null && hasFaceInAvatar;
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

    /**
     * These setters change fields that toOldUser reads directly, so changes made before conversion
     * carry into the OldUser.
     */
    public void setLikeMeCoin(int likeMeCoin) {
        this.likeMeCoin = likeMeCoin;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setReconnectCoin(int reconnectCoin) {
        this.reconnectCoin = reconnectCoin;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSuperMessage(int superMessage) {
        this.superMessage = superMessage;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    /**
     * Builds a new OldUser on every call. deleteAt, the picture response objects and
     * mVideoMatchOptionV3Response are not copied; pictures go over only as JSON text.
     */
    public OldUser toOldUser() {
        OldUser user = new OldUser();
        user.setUid(uid);
        user.setGender(gender);
        user.setBannedType(banned);
        user.setPraise(praise);
        user.setFirstName(firstName);
        user.setBirthday(birthday);
        user.setUserName(userName);
        user.setAvatar(avatar);
        user.setMiniAvatar(miniAvatar);
        user.setCity(city);
        user.setCountry(country);
        user.setMoney(money);
        user.setInstagramId(instagramId);
        user.setSnapchatId(snapchatId);
        user.setToken(token);
        user.setMatchOption(matchOption);
        user.setLoginChannel(loginChannel);
        // Only the value 1 counts as synced; any other int, including 2, gives false.
        user.setSyncedFacebook(isSyncFacebook == 1);
        user.setSyncedAccountkit(isSyncAccountkit == 1);
        user.setAuthToken(authToken);
        user.setFacebookId(facebookId);
        user.setEmail(email);
        user.setPhoneNumber(phoneNum);
        user.setRongYunId(rongYunId);
        user.setRongYunToken(rongYunToken);
        user.setCreateTimeStamp(createTimeStamp);
        user.setTimeOfDarkMatchPunishment(timeOfDarkMatchPunishment);
        user.setIntroduction(introduction);
        user.setTwitterId(twitterId);
        user.setMatchScore(score);
        user.setOperation(operation);
        user.setSuspicious(suspicious);
        user.setAge(age);
        user.setRegion(region);
        user.setIsVip(isVip);
        user.setVipNoAge(vipNoAge);
        user.setVipNoDistance(vipNoDistance);
        user.setImUid(imUid);
        user.setImToken(imToken);
        user.setSuperMessage(superMessage);
        user.setLikeMeCoin(likeMeCoin);
        user.setReconnectCoin(reconnectCoin);
        user.setSexualPreference(sexualPreference);

        // Maps the three states to tags: null becomes an empty string, true becomes "HAS_FACE" and
        // false becomes "NO_FACE".
        if (hasFaceInAvatar == null) {
            user.setHasFaceInAvatar("");
        } else if (hasFaceInAvatar) {
            user.setHasFaceInAvatar("HAS_FACE");
        } else {
            user.setHasFaceInAvatar("NO_FACE");
        }

        user.setHasAvatar(hasAvatar);
        user.setJob(job);
        user.setEducation(education);
        // The model stores the pictures as a JSON string built from getUserPictures, not as a list
        // of objects.
        user.setPictureList(JsonUtil.toJson(getUserPictures()));

        // Unknown certification states fall back to "none"
        switch (femaleCertify == null ? "" : femaleCertify) {
            // null is switched on as "" because switching on a null String throws
            // NullPointerException. Example: "yes" passes through unchanged, while null or
            // "pending" is stored as "none".
            case "none":
            case "no":
            case "in_review":
            case "yes":
                user.setFemaleCertify(femaleCertify);
                break;
            default:
                user.setFemaleCertify("none");
        }
        user.setTranslatorLanguage(translatorLanguage);

        user.setIsPcGirl(isPcGirl);
        user.setPcGirlState(pcGirlState);
        user.setPcGirlCoins(pcGirlCoins);
        user.setCostType(costType);

        user.setMatchDuration(matchDuration);
        user.setMatchTimes(matchTimes);
        user.setPayUnbanCount(payUnbanCount);

        return user;
    }

    /**
     * Leaves out costType, translatorLanguage, the pc girl fields, payUnbanCount, matchDuration
     * and matchTimes, so the log line does not show every field.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetCurrentUserV4Response{");
        sb.append("uid=").append(uid);
        sb.append(", gender='").append(gender).append('\'');
        sb.append(", banned=").append(banned);
        sb.append(", praise=").append(praise);
        sb.append(", firstName='").append(firstName).append('\'');
        sb.append(", birthday='").append(birthday).append('\'');
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", miniAvatar='").append(miniAvatar).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append(", country='").append(country).append('\'');
        sb.append(", money=").append(money);
        sb.append(", instagramId='").append(instagramId).append('\'');
        sb.append(", snapchatId='").append(snapchatId).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", matchOption='").append(matchOption).append('\'');
        sb.append(", loginChannel=").append(loginChannel);
        sb.append(", isSyncFacebook=").append(isSyncFacebook);
        sb.append(", isSyncAccountkit=").append(isSyncAccountkit);
        sb.append(", authToken='").append(authToken).append('\'');
        sb.append(", facebookId='").append(facebookId).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", phoneNum='").append(phoneNum).append('\'');
        sb.append(", age=").append(age);
        sb.append(", rongYunToken='").append(rongYunToken).append('\'');
        sb.append(", rongYunId='").append(rongYunId).append('\'');
        sb.append(", createTimeStamp=").append(createTimeStamp);
        sb.append(", timeOfDarkMatchPunishment=").append(timeOfDarkMatchPunishment);
        sb.append(", introduction='").append(introduction).append('\'');
        sb.append(", twitterId='").append(twitterId).append('\'');
        sb.append(", score=").append(score);
        sb.append(", operation='").append(operation).append('\'');
        sb.append(", suspicious=").append(suspicious);
        sb.append(", deleteAt=").append(deleteAt);
        sb.append(", region='").append(region).append('\'');
        sb.append(", hasFaceInAvatar=").append(hasFaceInAvatar);
        sb.append(", hasAvatar=").append(hasAvatar);
        sb.append(", education='").append(education).append('\'');
        sb.append(", job='").append(job).append('\'');
        sb.append(", pictureList=").append(pictureList);
        sb.append(", femaleCertify='").append(femaleCertify).append('\'');
        sb.append(", imUid='").append(imUid).append('\'');
        sb.append(", imToken='").append(imToken).append('\'');
        sb.append(", vipNoDistance=").append(vipNoDistance);
        sb.append(", vipNoAge=").append(vipNoAge);
        sb.append(", isVip=").append(isVip);
        sb.append(", sexualPreference='").append(sexualPreference).append('\'');
        sb.append(", superMessage=").append(superMessage);
        sb.append(", likeMeCoin=").append(likeMeCoin);
        sb.append(", reconnectCoin=").append(reconnectCoin);
        sb.append(", mVideoMatchOptionV3Response=").append(mVideoMatchOptionV3Response);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Wire form of one profile picture. Its fields are read only through getters, by
     * getUserPictures when it builds the model pictures.
     */
    public static class UserPictureResponse {

        @SerializedName("fullsize")
        private String fullSize;

        @SerializedName("thumbnail")
        private String thumbnail;

        @SerializedName("pic_token")
        private String picToken;

        @SerializedName("user_id")
        private int userId;

        @SerializedName("pic_group_token")
        private String picGroupToken;

        public String getFullSize() {
            return fullSize;
        }

        public String getPicGroupToken() {
            return picGroupToken;
        }

        public String getPicToken() {
            return picToken;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getUserId() {
            return userId;
        }
    }
}

/*
 * Request body for profile details: first name, birthday, icon and small icon, job, education, two
 * social account ids, username, introduction and two flags. Each setter stores one value as given.
 * String fields left unset stay null, and the flags stay false.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SetMyInformationRequest extends BaseRequest {

    @SerializedName("first_name")
    private String firstName;
    /**
     * A plain string; no date format is enforced here.
     */
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("icon")
    private String icon;
    @SerializedName("icon_mini")
    private String iconMini;
    /**
     * Field names and keys differ: work is sent under "job".
     */
    @SerializedName("job")
    private String work;
    @SerializedName("education")
    private String education;
    @SerializedName("snapchat_id")
    private String snapchatId;
    @SerializedName("instagram_id")
    private String instagramId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("introduction")
    private String introduction;
    /**
     * Primitive booleans are always serialized, so a request that never sets them sends false for
     * both "vip_no_age" and "vip_no_distance".
     */
    @SerializedName("vip_no_age")
    private boolean noVipAge;
    @SerializedName("vip_no_distance")
    private boolean noVipDistance;


    public SetMyInformationRequest() {
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;

    }

    public void setNoVipAge(boolean noVipAge) {
        this.noVipAge = noVipAge;
    }

    public void setNoVipDistance(boolean noVipDistance) {
        this.noVipDistance = noVipDistance;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWork(String work) {
        this.work = work;
    }
}

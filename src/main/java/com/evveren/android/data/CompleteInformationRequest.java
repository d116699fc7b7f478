/*
 * Request body used to complete a user's profile, extending BaseRequest. Gson @SerializedName
 * annotations map each field to a snake_case JSON key such as first_name or invite_code. The class
 * has setters only: callers fill the fields they have, and Gson by default leaves out null String
 * fields when serializing. timezone is a primitive int, so it is always present and is sent as 0
 * unless it is set.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.request.BaseRequest;

public class CompleteInformationRequest extends BaseRequest {
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("icon")
    private String icon;
    @SerializedName("icon_mini")
    private String iconMini;
    @SerializedName("instagram_id")
    private String instagramId;
    @SerializedName("invite_code")
    private String inviteCode;
    @SerializedName("snapchat_id")
    private String snapchatId;
    @SerializedName("timezone")
    protected int timezone;
    @SerializedName("user_name")
    private String userName;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

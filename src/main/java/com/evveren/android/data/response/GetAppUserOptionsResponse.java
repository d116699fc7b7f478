/*
 * Carries the user option flags and invite code that Gson fills from the server's JSON keys. The
 * static convert copies them into a fresh AppUserOptionsInformation model through the getters. Any
 * key missing from the JSON reaches the model as false or null, not as an error.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.AppUserOptionsInformation;

import com.google.gson.annotations.SerializedName;

public class GetAppUserOptionsResponse {

    @SerializedName("is_using_new_discover")
    private boolean isUsingNewDiscover;
    @SerializedName("user_invite_code")
    private String userInviteCode;
    @SerializedName("showed_privilege_popup")
    private boolean isShownPrivilegePopup;
    @SerializedName("agora_debug_enabled")
    private boolean enableAgoraDebug;

    /**
     * Builds a new model on every call and shares no state with the response. The argument must be
     * non-null, because its getters are called without a check.
     */
    public static AppUserOptionsInformation convert(GetAppUserOptionsResponse userOptionsResponse) {
        AppUserOptionsInformation appUserOptionsInformation = new AppUserOptionsInformation();
        appUserOptionsInformation.setUsingNewDiscover(userOptionsResponse.getIsUsingNewDiscover());
        appUserOptionsInformation.setUserInviteCode(userOptionsResponse.getUserInviteCode());
        appUserOptionsInformation.setShownPrivilegePopup(userOptionsResponse.isShownPrivilegePopup());
        appUserOptionsInformation.setEnableAgoraDebug(userOptionsResponse.enableAgoraDebug());
        return appUserOptionsInformation;
    }

    /**
     * Plain accessor for the debug flag, despite the verb-like name; convert reads the flag
     * through it.
     */
    public boolean enableAgoraDebug() {
        return enableAgoraDebug;
    }

    public boolean getIsUsingNewDiscover() {
        return isUsingNewDiscover;
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public boolean isShownPrivilegePopup() {
        return isShownPrivilegePopup;
    }

    @Override
    public String toString() {
        return "GetAppUserOptionsResponse{isUsingNewDiscover=" + this.isUsingNewDiscover + ", userInviteCode='" + this.userInviteCode + '\'' + ", isShownPrivilegePopup=" + this.isShownPrivilegePopup + ", enableAgoraDebug=" + this.enableAgoraDebug + '}';
    }
}

/*
 * Stores per-user option flags and an invite code, and converts them to and from an AppInformation
 * record keyed "APP_USER_OPTIONS". convert rebuilds an instance from the record's JSON value.
 * getAppInformation serializes the current fields back into a new record, so a caller reads with
 * convert, changes fields through the setters and then stores the result of getAppInformation.
 */
package com.evveren.android.data;

import com.evveren.android.util.JsonUtil;

public class AppUserOptionsInformation {
    private boolean isUsingNewDiscover;
    private String userInviteCode;
    private boolean isShownPrivilegePopup;
    private boolean enableAgoraDebug;

    public static AppUserOptionsInformation convert(AppInformation appInformation) {
        // Reads the record's value as JSON; a null appInformation throws NullPointerException
        // before parsing.
        return JsonUtil.fromJson(appInformation.getValue(), AppUserOptionsInformation.class);
    }

    /**
     * Plain accessor for enableAgoraDebug, named without the usual get or is prefix.
     */
    public boolean enableAgoraDebug() {
        return enableAgoraDebug;
    }

    public AppInformation getAppInformation() {
        return new AppInformation("APP_USER_OPTIONS", JsonUtil.toJson(this));
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public boolean isShownPrivilegePopup() {
        return isShownPrivilegePopup;
    }

    public boolean isUsingNewDiscover() {
        return isUsingNewDiscover;
    }

    public void setEnableAgoraDebug(boolean enableAgoraDebug) {
        this.enableAgoraDebug = enableAgoraDebug;
    }

    /**
     * Writes the field isShownPrivilegePopup even though the parameter name drops the "is" prefix.
     */
    public void setShownPrivilegePopup(boolean shownPrivilegePopup) {
        isShownPrivilegePopup = shownPrivilegePopup;
    }

    public void setUserInviteCode(String userInviteCode) {
        this.userInviteCode = userInviteCode;
    }

    public void setUsingNewDiscover(boolean usingNewDiscover) {
        isUsingNewDiscover = usingNewDiscover;
    }

    @Override
    public String toString() {
        return "AppUserOptionsInformation{" +
                "isUsingNewDiscover=" + isUsingNewDiscover +
                ", userInviteCode='" + userInviteCode + '\'' +
                ", isShownPrivilegePopup=" + isShownPrivilegePopup +
                ", enableAgoraDebug=" + enableAgoraDebug +
                '}';
    }
}

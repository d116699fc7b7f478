/*
 * Unwraps the settings array into a list of NotificationsSetting; the getter returns the list Gson
 * built as it is, or null when the key is absent.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.NotificationsSetting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 提醒设置列表返回
 */
public class NotificationsSettingListResponse {

    @SerializedName("settings")
    List<NotificationsSetting> mSettingListResponse;

    public List<NotificationsSetting> getNotificationsSettingList() {
        return mSettingListResponse;
    }

}

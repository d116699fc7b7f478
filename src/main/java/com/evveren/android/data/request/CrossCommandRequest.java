package com.evveren.android.data.request;

import com.evveren.android.data.CrossIMMatchMessage;

import e.j.d.w.c_2;

/**
 * Pairs a CrossIMMatchMessage with an app name and recipient id. The message is held by reference,
 * so later changes to it show here.
 */
public class CrossCommandRequest extends BaseRequest{

    @c_2("app_name")
    private String appName;

    @c_2("recipient_id")
    private String imUid;

    @c_2("content")
    private CrossIMMatchMessage message;

    public String getAppName() {
        return appName;
    }

    public String getImUid() {
        return imUid;
    }

    public CrossIMMatchMessage getMessage() {
        return message;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public void setMessage(CrossIMMatchMessage message) {
        this.message = message;
    }
}

/*
 * Request body that carries a CrossIMMatchMessage to a recipient in a named app. Gson nests the
 * message object under content and sends imUid as recipient_id. Each field has a getter and a
 * setter, so the body can be read back after it is built.
 */
package com.evveren.android.data.request;

import com.evveren.android.data.CrossIMMatchMessage;

import com.google.gson.annotations.SerializedName;

public class CrossCommandRequest extends BaseRequest{

    @SerializedName("app_name")
    private String appName;

    @SerializedName("recipient_id")
    private String imUid;

    @SerializedName("content")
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

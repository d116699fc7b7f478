/*
 * Carries the remote configuration object under config plus a tmp_id string; Gson builds the
 * RemoteConfig directly from the nested JSON.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.RemoteConfig;

import com.google.gson.annotations.SerializedName;

public class GetRemoteConfigResponse extends BaseResponse {

    @SerializedName("tmp_id") private String tmpId;
    @SerializedName(value = "config") private RemoteConfig mRemoteConfig;

    public RemoteConfig getRemoteConfig() {
        return mRemoteConfig;
    }

    public String getTmpId() {
        return tmpId;
    }
}

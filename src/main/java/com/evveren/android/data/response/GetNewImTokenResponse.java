/*
 * Carries the im_token and im_uid strings from the response; each getter returns null when its key
 * is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetNewImTokenResponse extends BaseResponse {
    @SerializedName("im_token")
    private String imToken;
    @SerializedName("im_uid")
    private String imUid;

    public String getImToken() {
        return imToken;
    }

    public String getImUid() {
        return imUid;
    }
}

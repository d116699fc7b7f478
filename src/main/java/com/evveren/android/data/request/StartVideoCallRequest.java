/*
 * Request body that adds one int user id, stored as friendUid but serialized under "uid".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class StartVideoCallRequest extends BaseRequest {
    /*
    uid
    user id
     */
    @SerializedName("uid")
    private int friendUid;

    public StartVideoCallRequest() {
    }

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    /**
     * Prints the id, e.g. StartVideoCallRequest{friendUid=9}.
     */
    @Override
    public String toString() {
        return "StartVideoCallRequest{" +
                "friendUid=" + friendUid +
                '}';
    }
}

/*
 * Request body that deletes the chat with one user, identified by uid. toString shows only that
 * uid.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class DelChatRequest extends BaseRequest {

    @SerializedName("uid")
    private long uid;

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "DelChatRequest{" +
                "uid=" + uid +
                '}';
    }

}

/*
 * Request body that opens a conversation with another user. isFree is an int rather than a
 * boolean, so the caller chooses the number sent as is_free.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateSupMsgConversationRequest extends BaseRequest {

    @SerializedName("is_free")
    private int isFree;

    @SerializedName("other_user_id")
    private long otherUserId;

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }
}

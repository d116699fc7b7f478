/*
 * Request body that opens a conversation with a matched user, sending the id as matched_id.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateConversationRequest extends BaseRequest {

    @SerializedName("matched_id")
    private long matchedId;

    public void setMatchedId(long matchedId) {
        this.matchedId = matchedId;
    }
}

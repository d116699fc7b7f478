/*
 * Read-only holder that Gson fills from a voice-plus completion message with the conversation id
 * and the sender's id. An absent user_id reads as 0.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class VoicePlusCompleteMessageParameter {

    @SerializedName("conv_id")
    private String convId;

    @SerializedName("user_id")
    private long sendUserId;

    public String getConvId() {
        return convId;
    }

    public long getSendUserId() {
        return sendUserId;
    }
}

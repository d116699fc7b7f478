package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * Extra fields of a private message, keyed by conversation and user.
 */
public class IMPrivateMessageExtra {

    @SerializedName(value = "conv_id")
    private String convId;

    /**
     * The field is named msgType but its @SerializedName value is "type". The two names differ on purpose of
     * this mapping.
     */
    @SerializedName(value = "type")
    private int msgType;

    /**
     * Stored as a long, like the uid fields of the other classes here.
     */
    @SerializedName(value = "uid")
    private long uid;

    @SerializedName(value = "parameter")
    private String parameter;

    public String getConvId() {
        return convId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getParameter() {
        return parameter;
    }

    public long getUid() {
        return uid;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

package com.evveren.android.data.parameter;

import e.j.d.w.c_2;

/**
 * Both fields keep their defaults, 0 and null, when no value is supplied.
 */
public class VoicePlusRequestMessageParameter {

    @c_2("conv_id")
    private String convId;

    @c_2("user_id")
    private long sendUserId;

    public String getConvId() {
        return convId;
    }

    public long getSendUserId() {
        return sendUserId;
    }
}

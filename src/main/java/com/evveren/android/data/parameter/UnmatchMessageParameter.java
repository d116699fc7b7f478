package com.evveren.android.data.parameter;

import e.j.d.w.c_2;

/**
 * Has no setters, so the user id stays 0 and the conversation id null until something fills these
 * private fields.
 */
public class UnmatchMessageParameter {

    @c_2("user_unmatched_id")
    private long unmatchedUserId;

    @c_2("conv_unmatched_id")
    private String removeConvId;

    public String getRemoveConvId() {
        return removeConvId;
    }

    public long getUnmatchedUserId() {
        return unmatchedUserId;
    }
}

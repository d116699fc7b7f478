package com.evveren.android.data.parameter;

import e.j.d.w.c_2;

public class WelcomeMessageParameter {
    @c_2("from")
    private String from;

    @c_2("matched_at")
    private long matchedAt;

    @c_2("paid_uid")
    private long paidUid;

    public String getFrom() {
        return from;
    }

    /**
     * Returns 0 when no match time was supplied, and this class does not fix its unit.
     */
    public long getMatchedAt() {
        return matchedAt;
    }

    public long getPaidUid() {
        return paidUid;
    }
}

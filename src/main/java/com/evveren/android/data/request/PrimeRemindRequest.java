package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class PrimeRemindRequest extends BaseRequest {

    /**
     * Defaults to false, so a request built without setRemind carries false.
     */
    @c_2("remind_me")
    private boolean remind;

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}

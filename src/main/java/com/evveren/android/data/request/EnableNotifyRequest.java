package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class EnableNotifyRequest extends BaseRequest {

    /**
     * Defaults to false if setEnableNotify is never called.
     */
    @c_2("is_receive_notification")
    private boolean enableNotify;

    public void setEnableNotify(boolean enableNotify) {
        this.enableNotify = enableNotify;
    }

    @Override
    public String toString() {
        return "EnableNotifyRequest{" +
                "enableNotify=" + enableNotify +
                '}';
    }

}

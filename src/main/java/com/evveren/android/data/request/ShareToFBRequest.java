package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class ShareToFBRequest extends BaseRequest {

    /**
     * The field is iconMini, annotated "user_url"; unlike most requests here, it also has a
     * getter.
     */
    @c_2("user_url")
    private String iconMini;

    public ShareToFBRequest() {
    }

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    @Override
    public String toString() {
        return "ShareToFBRequest{" +
                "iconMini='" + iconMini + '\'' +
                '}';
    }
}

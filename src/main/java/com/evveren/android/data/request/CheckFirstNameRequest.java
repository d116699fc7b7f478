package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class CheckFirstNameRequest extends BaseRequest {

    @c_2("first_name")
    private String name;

    /**
     * Stored as given, with no trimming or null check here.
     */
    public void setName(String name) {
        this.name = name;
    }
}

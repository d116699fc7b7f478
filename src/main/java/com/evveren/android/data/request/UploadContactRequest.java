package com.evveren.android.data.request;

import e.j.d.w.c_2;

import java.util.List;

public class UploadContactRequest extends BaseRequest {

    @c_2("friend_list")
    private List<String> contactList;

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    public void setContactList(List<String> contactList) {
        this.contactList = contactList;
    }
}

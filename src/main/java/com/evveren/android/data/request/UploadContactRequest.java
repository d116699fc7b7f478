/*
 * Request body that uploads a list of contact strings under friend_list; the setter stores the
 * list reference exactly as passed.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadContactRequest extends BaseRequest {

    @SerializedName("friend_list")
    private List<String> contactList;

    public void setContactList(List<String> contactList) {
        this.contactList = contactList;
    }
}

/*
 * Adds to BaseResponse the string list Gson reads from "hashed_phone_numbers"; the getter returns
 * that list itself, or null if the key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetContactFriendPhoneNumberResponse extends BaseResponse {

    @SerializedName("hashed_phone_numbers")
    List<String> contactPhoneNums;

    public List<String> getContactPhoneNums() {
        return contactPhoneNums;
    }
}

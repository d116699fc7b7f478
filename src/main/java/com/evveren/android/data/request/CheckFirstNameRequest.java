/*
 * Request body that sends a first name to be checked, under the key first_name.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckFirstNameRequest extends BaseRequest {

    @SerializedName("first_name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}

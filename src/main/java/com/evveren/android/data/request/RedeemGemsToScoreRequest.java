/*
 * Request body whose name field is serialized under "product_name", not "name"; it stays null
 * until setName is called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RedeemGemsToScoreRequest extends BaseRequest {

    @SerializedName("product_name")
    private String name;

    public RedeemGemsToScoreRequest() {
    }

    public void setName(String name) {
        this.name = name;
    }
}

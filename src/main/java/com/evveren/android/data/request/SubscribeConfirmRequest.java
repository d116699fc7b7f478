/*
 * Request body carrying one purchase data string under "purchase_data", with a getter and setter
 * over a package-private field.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SubscribeConfirmRequest extends BaseRequest {
    @SerializedName("purchase_data")
    String purchase_data;

    public String getPurchase_data() {
        return purchase_data;
    }

    public void setPurchase_data(String purchase_data) {
        this.purchase_data = purchase_data;
    }
}

/*
 * Request body for a free purchase that sends the product name under the key product_id.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class BuyFreeRequest extends BaseRequest {
    @SerializedName("product_id")
    private String proName;

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * Logs only the quoted product name.
     */
    @Override
    public String toString() {
        return "BuyFreeRequest{" +
                "proName='" + proName + '\'' +
                '}';
    }
}

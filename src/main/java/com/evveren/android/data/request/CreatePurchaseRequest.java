/*
 * Request body that starts a purchase for one product, sending its id under product_id.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CreatePurchaseRequest extends BaseRequest {
    @SerializedName("product_id")
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}

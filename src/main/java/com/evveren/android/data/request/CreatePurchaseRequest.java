package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class CreatePurchaseRequest extends BaseRequest {
    /**
     * Null until setProductId is called, and no validation happens here.
     */
    @c_2("product_id")
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}

package com.evveren.android.data.response;

import com.evveren.android.data.CoinsRedeemProduct;

import e.j.d.w.c_2;

import java.util.List;

public class CoinsMatchProductResponse {

    @c_2("products")
    List<CoinsRedeemProduct> mRedeemProductList;

    /**
     * Returns the held list itself, so changes made by callers affect this response.
     */
    public List<CoinsRedeemProduct> getProducts() {
        return mRedeemProductList;
    }
}

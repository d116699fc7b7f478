package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class BuyFreeRequest extends BaseRequest {
    /**
     * Holds the product id despite the field name proName.
     */
    @c_2("product_id")
    private String proName;

    public void setProName(String proName) {
        this.proName = proName;
    }

    @Override
    public String toString() {
        return "BuyFreeRequest{" +
                "proName='" + proName + '\'' +
                '}';
    }
}

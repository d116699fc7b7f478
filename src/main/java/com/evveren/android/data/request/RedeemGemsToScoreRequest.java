package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class RedeemGemsToScoreRequest extends BaseRequest {

    /**
     * The field is name, annotated "product_name"; setName fills it.
     */
    @c_2("product_name")
    private String name;

    public RedeemGemsToScoreRequest() {
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds three strings from the server: product_share, and two invite entries, one keyed for
 * Facebook and one for SMS, each read from its product_ key.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetShareLinkResponse extends BaseResponse {

    @SerializedName("product_share") private String productShare;
    @SerializedName("product_invite_fb") private String productInviteFb;
    @SerializedName("product_invite_sms") private String productInviteSms;

    public String getProductInviteFb() {
        return productInviteFb;
    }

    public String getProductInviteSms() {
        return productInviteSms;
    }

    public String getProductShare() {
        return productShare;
    }
}

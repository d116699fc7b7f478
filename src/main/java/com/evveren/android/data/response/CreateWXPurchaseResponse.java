package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A new WeChat Pay order: the backend's transaction token (for the later status check) and the
 * signed fields that go into the WeChat pay request.
 */
public class CreateWXPurchaseResponse extends BaseResponse {

    @SerializedName("order_info")
    private OrderInfo orderInfo;

    @SerializedName("purchase_info")
    private PurchaseInfo purchaseInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public static class OrderInfo {

        @SerializedName("transaction_token")
        private String transactionToken;

        public String getTransactionToken() {
            return transactionToken;
        }
    }

    public static class PurchaseInfo {

        @SerializedName("appid")
        private String appid;

        @SerializedName("partnerid")
        private String partnerid;

        @SerializedName("prepayid")
        private String prepayid;

        @SerializedName("package")
        private String mPackage;

        @SerializedName("noncestr")
        private String noncestr;

        @SerializedName("timestamp")
        private String timestamp;

        @SerializedName("sign")
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getmPackage() {
            return mPackage;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

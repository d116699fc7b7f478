package com.evveren.android.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One WeChat Pay request, built from the order the backend created (Charge/wechat/create). The
 * result comes back to WXPayEntryActivity.
 */
public class PayController {

    private static final Logger LOG = LoggerFactory.getLogger(PayController.class);

    private final PayReq request = new PayReq();

    private PayController() {
    }

    /**
     * Returns false when WeChat did not take the request (not installed, or the request is
     * incomplete).
     */
    public boolean sendPayRequest(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, request.appId);
        api.registerApp(request.appId);
        boolean sent = api.sendReq(request);
        LOG.debug("sendPayRequest prepayId={} sent={}", request.prepayId, sent);
        return sent;
    }

    public static class PayBuilder {
        private final PayController controller = new PayController();

        public PayBuilder setAppId(String appId) {
            controller.request.appId = appId;
            return this;
        }

        public PayBuilder setPartnerId(String partnerId) {
            controller.request.partnerId = partnerId;
            return this;
        }

        public PayBuilder setPrepayId(String prepayId) {
            controller.request.prepayId = prepayId;
            return this;
        }

        public PayBuilder setPackageValue(String packageValue) {
            controller.request.packageValue = packageValue;
            return this;
        }

        public PayBuilder setNonceStr(String nonceStr) {
            controller.request.nonceStr = nonceStr;
            return this;
        }

        public PayBuilder setTimeStamp(String timeStamp) {
            controller.request.timeStamp = timeStamp;
            return this;
        }

        public PayBuilder setSign(String sign) {
            controller.request.sign = sign;
            return this;
        }

        public PayController build() {
            return controller;
        }
    }
}

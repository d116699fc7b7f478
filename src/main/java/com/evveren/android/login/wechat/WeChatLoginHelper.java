/*
 * Runs WeChat OAuth login as a process-wide singleton. requestAuth sends an auth request tagged
 * with a random state string, or shows an install-WeChat dialog and reports onCancel when WeChat
 * is not installed. The WeChat response is then passed to handleAuthResponse. It drops replies
 * whose state differs, records the result in analytics and maps the error code to onSuccess,
 * onCancel or onError on the current listener. The listener is shared state: setListener replaces
 * it, so only the last caller registered is notified.
 */
package com.evveren.android.login.wechat;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.login.LoginType;
import com.evveren.android.login.handler.LoginHandler;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ToastUtils;
import com.evveren.android.widget.dialog.TextConfirmDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeChatLoginHelper {

    // 用于校验授权回调是否来自本次请求
    private static final String state = "UNIQUE_STATE_STRING" + UUID.randomUUID().toString();

    private static final Logger logger = LoggerFactory.getLogger("WXLoginHelper");

    private LoginHandler.LoginResultListener listener;

    private IWXAPI wxApi;

    /**
     * The holder class defers creating the singleton until getInstance first runs. JVM class
     * initialization makes that creation happen once, even across threads.
     */
    private static class Holder {
        private static final WeChatLoginHelper instance = new WeChatLoginHelper();
    }

    public static WeChatLoginHelper getInstance() {
        return Holder.instance;
    }

    private WeChatLoginHelper() {
        // The API object is created and registered with the app ID once, in the singleton's
        // constructor, before any request can be sent.
        wxApi = WXAPIFactory.createWXAPI(CCApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void setListener(LoginHandler.LoginResultListener listener) {
        this.listener = listener;
    }

    public void handleAuthResponse(SendAuth.Resp baseResp) {
        if (!baseResp.state.equals(state)) {
            return;
        }

        int errCode = baseResp.errCode;
        // Analytics are recorded before the listener check, so a verified reply is tracked even
        // when no listener is set.
        String event = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? "success" : "failed";
        DwhAnalyticUtil.getInstance().trackEvent(
                "WEIXIN_VERIFY",
                "result",
                event);
        FacebookAnalytics.getInstance().trackEventWithKeyValue(
                "WEIXIN_VERIFY",
                "result",
                event);

        if (listener == null) {
            return;
        }

        // ERR_OK passes the auth code with the weixin type, a user cancel gives onCancel, and
        // every other error code gives onError.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                listener.onSuccess(baseResp.code, LoginType.weixin);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                listener.onCancel();
                break;
            default:
                listener.onError();
                break;
        }

        // The SDK's error text, when present, is toasted after the listener has been notified.
        if (!TextUtils.isEmpty(baseResp.errStr)) {
            ToastUtils.showMessage(baseResp.errStr);
        }
    }

    public void requestAuth(Activity activity) {
        // When WeChat is missing, the activity must be a FragmentActivity so the dialog can be
        // shown through its support fragment manager. The listener then gets onCancel right away,
        // since no reply will ever arrive.
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req authReq = new SendAuth.Req();
            authReq.scope = "snsapi_userinfo";
            authReq.state = state;

            wxApi.sendReq(authReq);
        } else {
            TextConfirmDialog dialog = new TextConfirmDialog();
            dialog.setTexts(null, ResourceUtils.getString(R.string.install_wechat_tips), ResourceUtils.getString(R.string.alert_ok));
            dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
            if (listener != null) {
                listener.onCancel();
            }
        }

        // The token event is success exactly when WeChat is installed; it records that the request
        // could be sent, not that authorization succeeded.
        String event = wxApi.isWXAppInstalled() ? "success" : "failed";

        DwhAnalyticUtil.getInstance().trackEvent(
                "WEIXIN_TOKEN",
                "result",
                event);
        FacebookAnalytics.getInstance().trackEventWithKeyValue(
                "WEIXIN_TOKEN",
                "result",
                event);
    }
}

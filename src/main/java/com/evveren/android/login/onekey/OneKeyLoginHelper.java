/*
 * Drives one-tap phone login through the JVerification SDK. The SDK is set up once when the class
 * loads, and each new instance pre-fetches the number, reporting that to OneKeyLoginListener.
 * login() then opens an authorization page with a custom layout. Its outcome reaches
 * LoginResultListener on the UI thread as onSuccess with the token or as onCancel. The extra
 * "other login" link closes the page and reports onCancelled. Both listeners may be null and are
 * then skipped.
 */
package com.evveren.android.login.onekey;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.BuildFlags;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.login.LoginType;
import com.evveren.android.login.handler.LoginHandler;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.ToastUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OneKeyLoginHelper {
    private Logger logger = LoggerFactory.getLogger("OneKeyLoginHelper");
    /**
     * Receives the final login outcome, while listener below only hears about pre-fetch results
     * and the user leaving through the custom link.
     */
    private LoginHandler.LoginResultListener callback;
    private OneKeyLoginListener listener;

    public OneKeyLoginHelper(LoginHandler.LoginResultListener callback, OneKeyLoginListener listener) {
        this.callback = callback;
        this.listener = listener;
        // Pre-fetching starts as soon as the helper is built, so callers get onPreLoginResult
        // before they would normally call login().
        init();
    }

    private void startVerify() {
        LoginSettings settings = new LoginSettings();
        // Because auto-finish is off, the page stays open after a result and the callback below
        // must dismiss it itself.
        settings.setAutoFinish(false); //设置登录完成后是否自动关闭授权页
        settings.setTimeout(15000); // 超时时间 单位：毫秒

        /** 设置授权界面样式 */
        JVerifyUIConfig uiConfig = buildUiConfig();
        // The UI config must be set before loginAuth so the page opens with this layout.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

        /** 拉起授权界面 */
        JVerificationInterface.loginAuth(CCApplication.getInstance(), settings, new VerifyListener() {
            // code 为 6000 时表示获取号码成功
            @Override
            public void onResult(int code, String token, String operator) {
                logger.debug("loginAuth onResult: code=" + code + ",operator=" + operator);

                // The pre-fetch cache is cleared only on a successful number fetch, so a failed
                // attempt keeps the cached pre-fetch.
                if (code == 6000) {
                    JVerificationInterface.clearPreLoginCache(); // 获取号码成功后清除预取号缓存
                }

                // Both analytics trackers record the same outcome: success exactly when code is
                // 6000.
                boolean failed = (code != 6000);
                DwhAnalyticUtil.getInstance().trackEvent(
                        "DIRECT_PHONE_VERIFY",
                        "result",
                        failed ? "failed" : "success");
                FacebookAnalytics.getInstance().trackEventWithKeyValue(
                        "DIRECT_PHONE_VERIFY",
                        "result",
                        !failed ? "success" : "failed");

                // Listener calls, the toast and dismissal are posted to the UI thread, since the
                // SDK callback may arrive on another thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 6000 gives onSuccess with the token; every other code,
                        // including 6002, gives onCancel.
                        notifyLoginResult(code == 6000, token);

                        // Code 6000 or 6002 dismisses the page without a toast. Any other code
                        // shows the error toast and leaves the page open, so the user can retry or
                        // use the other-login link.
                        if (code != 6000 && code != 6002) {
                            ToastUtils.showToast(R.string.login_error_tips);
                        } else { // 关闭页面
                            JVerificationInterface.dismissLoginAuthActivity(true, null);
                        }
                    }
                });
            }
        });
    }

    private void preLogin() {
        JVerificationInterface.preLogin(CCApplication.getInstance(), 4000, new PreLoginListener() {
            // code 为 7000 时表示预取号成功
            @Override
            public void onResult(int code, String content) {
                logger.debug("preLogin() : code =" + code + ", content=" + content);

                // Success here means code 7000; any other code is reported as false, both to
                // analytics and to the listener.
                boolean success = code == 7000;
                DwhAnalyticUtil.getInstance().trackEvent(
                        "DIRECT_PHONE_TOKEN",
                        "result",
                        success ? "success" : "failed");
                FacebookAnalytics.getInstance().trackEventWithKeyValue(
                        "DIRECT_PHONE_TOKEN",
                        "result",
                        !success ? "failed" : "success");

                if (listener != null) {
                    listener.onPreLoginResult(success);
                }
            }
        });
    }

    private void notifyCancelled() {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    /**
     * Builds the page with a transparent nav bar, a back button, no logo, the phone number and
     * slogan near the top, and the login button below them. It adds the privacy terms and a custom
     * "use another method" text view.
     */
    private JVerifyUIConfig buildUiConfig() {
        // 自定义布局
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        configBuilder.setNavHidden(false);
        configBuilder.setNavTransparent(true);
        configBuilder.setNavReturnImgPath("icon_back_black_28");
        configBuilder.setNavReturnBtnOffsetX(16);
        configBuilder.setNavReturnBtnOffsetY(14);
        configBuilder.setNavReturnBtnHeight(28);
        configBuilder.setNavReturnBtnWidth(28);

        configBuilder.setLogoHidden(true);

        // 手机号码
        configBuilder.setNumFieldOffsetY(48); //设置"手机号码"相对顶部的偏移量
        configBuilder.setNumberColor(0xFF404040);
        configBuilder.setNumberSize(32);
        configBuilder.setSloganTextColor(0XFFC0C0C0);
        configBuilder.setSloganOffsetY(103);
        configBuilder.setSloganTextSize(12);

        // 登陆按钮
        configBuilder.setLogBtnImgPath("shape_login_primary_blue_18dp_radius");
        configBuilder.setLogBtnTextColor(Color.WHITE);
        configBuilder.setLogBtnText(ResourceUtils.getString(R.string.login_use_one_click));
        configBuilder.setLogBtnTextSize(16);
        configBuilder.setLogBtnOffsetY(185);
        configBuilder.setLogBtnWidth(296);
        configBuilder.setLogBtnHeight(44);

        // 隐私条款
        configBuilder.setPrivacyState(true); // checkbox是否默认勾选
        configBuilder.setCheckedImgPath(null);
        configBuilder.setAppPrivacyColor(0x7f000000, 0xFF62D2EB); // 隐私条款前文字颜色和可点击文字颜色
        configBuilder.setPrivacyText("登录即表示您同意", "以及示例应用的", "和", "");

        configBuilder.setAppPrivacyOne(ResourceUtils.getString(R.string.app_privacy_one_title), ResourceUtils.getString(R.string.app_privacy_one_url));
        configBuilder.setAppPrivacyTwo(ResourceUtils.getString(R.string.app_privacy_two_title), ResourceUtils.getString(R.string.app_privacy_two_url));

        configBuilder.setPrivacyWithBookTitleMark(true);
        configBuilder.setPrivacyCheckboxHidden(true);

        configBuilder.setPrivacyTextCenterGravity(true);
        configBuilder.setPrivacyTextSize(12);

        // 自定义文字描述控件
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(44.0F));
        // The other-login text spans the width less 32dp on each side and sits 245dp from the top,
        // 44dp high; each dp value becomes pixels through dpToPx.
        layoutParams.setMargins(
                DensityUtils.dpToPx(32.0F),
                DensityUtils.dpToPx(245.0F),
                DensityUtils.dpToPx(32.0F),
                0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView mTvOther = new TextView(CCApplication.getInstance());
        mTvOther.setText(R.string.login_use_other);
        mTvOther.setTextColor(0xFF62D2EB);
        mTvOther.setTextSize(16.0F);
        mTvOther.setGravity(Gravity.CENTER);
        mTvOther.setLayoutParams(layoutParams);

        configBuilder.addCustomView(mTvOther, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Clicking the custom view closes the authorization page instead of reporting a
                // login result. notifyCancelled runs only if the dismiss callback returns code 0.
                JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                    @Override
                    public void onResult(int code, String content) {
                        if (code == 0) {
                            notifyCancelled();
                        }
                    }
                });
            }
        });

        return configBuilder.build();
    }

    static {
        // Runs once, when the class is loaded, so init and the debug flag are always set before
        // any constructor calls preLogin.
        JVerificationInterface.init(CCApplication.getInstance());
        JVerificationInterface.setDebugMode(BuildFlags.DEBUG_ENABLED);
    }

    private void init() {
        preLogin();
    }

    /**
     * With no callback the result is dropped silently; success is decided by the caller from the
     * result code.
     */
    private void notifyLoginResult(boolean success, String token) {
        if (callback == null) {
            return;
        }

        if (success) {
            callback.onSuccess(token, LoginType.jiguang);
        } else {
            callback.onCancel();
        }
    }

    /**
     * Opens a new authorization page on each call and does not check whether pre-fetching
     * succeeded.
     */
    public void login() {
        startVerify();
    }

    public interface OneKeyLoginListener {
        void onCancelled();

        void onPreLoginResult(boolean success);
    }
}

/*
 * Shows the login panel and a tappable policy sentence, and starts phone or WeiXin login through
 * LoginPresenterImpl. When the presenter reports success, it routes to a permission screen or
 * home. Lifecycle callbacks are forwarded to the presenter and maintain three flags.
 * awaitingResult and resultReceived decide whether onPause starts a ten-minute countdown that
 * posts a notification, and stateSaved is reported through isStateSaved. The login buttons are
 * disabled during a login attempt and re-enabled on error, cancel or the next onStart.
 */
package com.evveren.android.mvp.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.mvp.login.dialog.FirstPolicyDialog;
import com.evveren.android.mvp.permission.PermissionAudioActivity;
import com.evveren.android.mvp.permission.PermissionCameraActivity;
import com.evveren.android.mvp.permission.PermissionLocationActivity;
import com.evveren.android.mvp.webview.WebViewActivity;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.NotificationUtils;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginActivity extends BaseActivity implements LoginView {

    private static final Logger LOGGER = LoggerFactory.getLogger(LoginActivity.class);

    ViewGroup mPhoneLoginBtn;
    TextView tvPolicy;
    ViewGroup mLoginBtnWrapper;
    RelativeLayout rlLoginPlandContent;

    /**
     * Set while a login or a launched screen is pending and cleared in onResume; while true,
     * onPause does not start the countdown.
     */
    private boolean awaitingResult;
    private boolean stateSaved;
    /**
     * Set by onActivityResult so the next onPause skips the countdown once; onPause then clears
     * it.
     */
    private boolean resultReceived;

    private FirstPolicyDialog policyDialog;
    private Dialog loadingDialog;
    private LoginPresenterImpl presenter;

    /**
     * Null until updatePolicyState is called; the phone button ignores taps while it is null, but
     * a recorded false does not block it.
     */
    private Boolean policyAccepted;

    private Handler handler;

    Runnable showLoginRunnable = new Runnable() {
        @Override
        public void run() {
            if (rlLoginPlandContent == null) return;
            rlLoginPlandContent.setVisibility(View.VISIBLE);
            AnimationHelper.getInstance().fadeIn(rlLoginPlandContent);
        }
    };

    View wxLoginBtn;
    /**
     * Ten minutes (600000 ms) with 500 ms ticks that do nothing; only onFinish acts, posting a
     * notification.
     */
    private CountDownTimer countdownTimer = new CountDownTimer(600000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            NotificationUtils.notifyPermissionDenied(LoginActivity.this, "", 1);
        }
    };

    private void showLoginContent() {
        rlLoginPlandContent.setVisibility(View.VISIBLE);
    }

    /**
     * 为字符串指定关键字设置颜色
     */
    private void setupPolicyText() {
        String policyName = ResourceUtils.getString(R.string.login_policy_text);
        String policyFlag = ResourceUtils.getString(R.string.policy_text);
        String agreeFlag = ResourceUtils.getString(R.string.login_use_policy_text);
        // Both keywords are located inside the full sentence; links are added only if both are
        // found, otherwise the text shows without them.
        int policyIndex = policyName.indexOf(policyFlag);
        int argeeIndex = policyName.indexOf(agreeFlag);
        SpannableStringBuilder builder = new SpannableStringBuilder(policyName);
        if (policyIndex != -1 && argeeIndex != -1) {
            AgreementClickableSpan policySpan = new AgreementClickableSpan();
            PolicyClickableSpan agreeSpan = new PolicyClickableSpan();
            // PolicyClickableSpan, which opens the policy URL, covers policyFlag, and
            // AgreementClickableSpan, which opens the use-policy URL, covers agreeFlag, whatever
            // the local names suggest. With policyFlag at index 10 and 6 characters long, indices
            // 10 to 15 become the link, since the end index is exclusive.
            builder.setSpan(agreeSpan, policyIndex, (policyIndex + policyFlag.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(policySpan, argeeIndex, (argeeIndex + agreeFlag.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPolicy.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
        tvPolicy.setText(builder);
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());   // 开始响应点击事件
    }

    /**
     * 复制默认视频到应用文件目录
     */
    private void playLoginVideo() {
        copyRawVideoToFile("meet_now_splash.mp4", R.raw.meet_now_splash);
    }

    private File copyRawVideoToFile(String filename, int rawId) {
        // Mode 0 is private and truncates any existing file; try-with-resources closes both
        // streams even if copying fails.
        try (FileOutputStream fileOutputStream = openFileOutput(filename, 0);
             InputStream inputStream = getResources().openRawResource(rawId)) {

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
            // bytes actually read.
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            // Copy errors are only printed; the existence check below turns a missing file into a
            // failure, while a partial copy still returns normally.
            e.printStackTrace();
        }

        File file = getFileStreamPath(filename);
        if (!file.exists()) {
            throw new RuntimeException("video file has problem, are you sure you have " + filename
                    + " in res/raw folder?");
        }
        return file;
    }

    private void showFirstPolicyIfNeeded() {
        if (!PreferenceHelper.getInstance().getBoolean("HAS_SHOWN_FIRST_POLICY", false)) {
            getFirstPolicyDialog().showDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marked before any early return, so the following onPause skips the countdown even if the
        // activity is finishing or the result failed.
        resultReceived = true;
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }
        // A non-OK result, such as a cancelled screen, only hides the loading dialog; the
        // presenter never sees it.
        if (resultCode != Activity.RESULT_OK) {
            loadingDialog.dismiss();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is not rebuilt: it finishes and restarts from the welcome screen,
        // and awaitingResult keeps onPause from starting the countdown.
        if (savedInstanceState != null) {
            awaitingResult = true;
            finish();
            IntentNavigator.openWelcome();
            return;
        }

        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
        presenter = new LoginPresenterImpl(this, this);
        presenter.init();
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        handler = new Handler();
        showLoginContent();
        setupPolicyText();
        FacebookAnalytics.getInstance().trackEvent("LOGIN_PAGE");
        AmplitudeUtils.getInstance().trackEvent("LOGIN_PAGE");
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (this.handler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // any posted showLoginRunnable.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // onPause and onResume use the timer without a null check, so they rely on running
            // before this point.
            countdownTimer = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // For example, pressing Home with nothing pending starts the countdown; leaving for a
        // login or permission screen does not, because awaitingResult is set.
        if (!awaitingResult && !resultReceived) {
            countdownTimer.start();
        }

        resultReceived = false;
        super.onPause();
    }

    public void onPhoneBtnClicked(View view) {
        if (ClickUtils.isFastClick() || policyAccepted == null) {
            return;
        }
        // Buttons are disabled and awaitingResult is set before the presenter starts, so an
        // external login screen does not trigger the countdown; the error and cancel callbacks
        // re-enable the buttons.
        setLoginButtonsClickable(false);
        loadingDialog.show();
        awaitingResult = true;
        presenter.resumeLogin();
    }

    @Override
    protected void onResume() {
        LOGGER.debug("onResume");
        super.onResume();
        // Runs on every resume and rewrites the splash file; copyRawVideoToFile throws if the file
        // still does not exist afterward.
        playLoginVideo();
        stateSaved = false;
        awaitingResult = false;
        countdownTimer.cancel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cleared again in onResume, so isStateSaved reports true between saving state and the
        // next resume.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
        setLoginButtonsClickable(true);
        showFirstPolicyIfNeeded();
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    public void onWeiXinBtnClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Unlike the phone button, this path does not check policyAccepted.
        loadingDialog.show();
        setLoginButtonsClickable(false);
        awaitingResult = true;
        presenter.releaseSdk();
    }

    @Override
    public void showLoginSuccess() {
        loadingDialog.dismiss();
        // Set before launching the next screen, so the pause caused by leaving does not start the
        // countdown.
        awaitingResult = true;
        // 按缺少的权限依次跳转到授权页面
        if (!PermissionUtils.hasCameraAudioLocation()) {
            // The first missing permission in the order camera, audio, location picks the screen;
            // for example, with the camera granted and audio missing, PermissionAudioActivity
            // opens. If every single check passes, home opens, and the activity finishes in all
            // cases.
            if (!PermissionUtils.hasCameraPermission()) {
                IntentNavigator.launchActivity(this, PermissionCameraActivity.class);
            } else if (!PermissionUtils.hasRecordAudioPermission()) {
                IntentNavigator.launchActivity(this, PermissionAudioActivity.class);
            } else if (!PermissionUtils.hasLocationPermission()) {
                IntentNavigator.launchActivity(this, PermissionLocationActivity.class);
            } else {
                IntentNavigator.openMainHome(this);
            }
        } else {
            IntentNavigator.openMainHome(this);
        }
        finish();
    }

    @Override
    public void showLoginError() {
        loadingDialog.dismiss();
        setLoginButtonsClickable(true);
    }

    @Override
    public void showLoginCanceled() {
        loadingDialog.dismiss();
        setLoginButtonsClickable(true);
    }

    @Override
    public void updatePolicyState(boolean accept) {
        // Any call, true or false, makes policyAccepted non-null and so unblocks the phone button.
        policyAccepted = accept;
    }

    @Override
    public boolean isStateSaved() {
        return stateSaved;
    }

    private void openWebPage(String url, String titleText) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", titleText);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setLoginButtonsClickable(boolean clickable) {
        // Guards against calls before binding or after unbind; wxLoginBtn is bound together with
        // mPhoneLoginBtn, so only one field is checked.
        if (mPhoneLoginBtn == null) {
            return;
        }
        mPhoneLoginBtn.setClickable(clickable);
        wxLoginBtn.setClickable(clickable);
    }

    public FirstPolicyDialog getFirstPolicyDialog() {
        // Created once and reused; the dialog is given this activity as its LoginView.
        if (policyDialog == null) {
            policyDialog = new FirstPolicyDialog();
            policyDialog.setLoginView(this);
        }
        return policyDialog;
    }

    @Override
    public void showAccountError() {
    }

    /**
     * 隐私政策点击Span处理
     */
    private class PolicyClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);   // 设置背景颜色
            openWebPage(ResourceUtils.getString(R.string.login_policy_url), ResourceUtils.getString(R.string.policy_text));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The base call applies the link color and underline, and the color is then replaced
            // with the theme color.
            ds.setColor(ResourceUtils.getColor(R.color.theme_color));
        }
    }

    /**
     * 使用协议点击Span处理
     */
    private class AgreementClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);   // 设置背景颜色
            openWebPage(ResourceUtils.getString(R.string.login_use_policy_url), ResourceUtils.getString(R.string.login_use_policy_text));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.theme_color));
            ds.setUnderlineText(true);
        }
    }
}

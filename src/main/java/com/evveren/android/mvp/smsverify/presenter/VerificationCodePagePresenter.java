/*
 * Drives the SMS verification page: it asks the server to send a code or checks one, shows
 * progress and warnings on the view, reports every send and check result to three analytics
 * trackers, and returns a successful check result to the hosting activity. request picks the
 * action from mode, and VerifyCodeHandlerImpl answers through onSendResult or onCheckResult. View
 * updates and delayed steps are guarded by isActivityActive, so nothing touches a fragment that is
 * hidden or being removed. The operator name sits in a static field, so it is shared by all
 * instances and keeps the last value seen.
 */
package com.evveren.android.mvp.smsverify.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.SecurityCodeInfo;
import com.evveren.android.data.response.VerifyCodeResultResponse;
import com.evveren.android.login.LoginType;
import com.evveren.android.login.verifycode.VerifyCodeHandler;
import com.evveren.android.login.verifycode.VerifyCodeHandlerImpl;
import com.evveren.android.mvp.common.ActivityHost;
import com.evveren.android.mvp.common.BasePresenter;
import com.evveren.android.mvp.smsverify.InHouseVerifyActivity;
import com.evveren.android.mvp.smsverify.fragments.VerifyingFragment;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ThreadUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VerificationCodePagePresenter extends BasePresenter implements
        VerificationCodePresenter {
  private static final Logger logger = LoggerFactory.getLogger("VerificationCodePagePresenter");
  private VerificationCodeView view;
  private SecurityCodeInfo codeInfo;
  /**
   * 1 and 3 send a code and 2 checks the code; any other value makes request do nothing.
   */
  private int mode;
  /**
   * Set by sendCode before each send and reported with the send result.
   */
  private String source;
  private VerifyCodeHandler verifyCodeApi;
  private static String operator = "";

  public enum VerifyState {
    loading,
    sent,
    warning;
  }

  public VerificationCodePagePresenter(VerificationCodeView view, SecurityCodeInfo codeInfo,
      int mode) {
    this.view = view;
    this.mode = mode;
    this.codeInfo = codeInfo;
    // One listener serves both calls: onSendResult answers sendCode and onCheckResult answers
    // checkCode.
    VerifyCodeHandler.VerifyCodeResultListener listener = new VerifyCodeHandler.VerifyCodeResultListener() {
      @Override
      public void onCheckResult(VerifyCodeResultResponse data) {
        String status = "failed";
        String result = "";
        if (data != null) {
          // Result code 1 means success; the activity is closed after the success message has
          // shown for 1000 ms, or at once when the page is no longer active.
          if (1 == data.getResultCode()) {
            showState(VerifyState.sent, R.string.notice_verification_code_success);
            if (isActivityActive()) {
              ThreadUtils.runOnUiThreadDelayed(() -> finishWithData(data.getData()), 1000);
            } else {
              finishWithData(data.getData());
            }
            status = "success";
          } else {
            // Any other code is sent, as its decimal text, as the failure reason.
            result = String.valueOf(data.getResultCode());
            showState(VerifyState.warning, R.string.wrong_verification_code);
          }
        } else {
          showState(VerifyState.warning, R.string.notice_verification_code_failure);
        }
        // The same four key-value pairs go to each tracker; a null response is logged as failed
        // with an empty reason.
        FacebookAnalytics.getInstance()
                .trackEventWithFourKeyValues("LOGIN_PHONE_VERIFY",
                        "result", status,
                        "failed_reason", result,
                        "operator", operator,
                        "cycode", codeInfo.getCountryCode());
        DwhAnalyticUtil
                .getInstance()
                .trackEvent("LOGIN_PHONE_VERIFY",
                        "result", status,
                        "failed_reason", result,
                        "operator", operator,
                        "cycode", codeInfo.getCountryCode());
        AmplitudeUtils.getInstance().trackEventWithFourKeyValues("LOGIN_PHONE_VERIFY",
                "result", status,
                "failed_reason", result,
                "operator", operator,
                "cycode", codeInfo.getCountryCode());
      }

      @Override
      public void onSendResult(VerifyCodeResultResponse data) {
        // report send result.
        String status = "failed";
        // A page that is no longer active reports "cancel", whatever the server returned.
        if (!isActivityActive()) {
          status = "cancel";
        } else if (data != null && data.getResultCode() == 1) {
          status = "success";
        }

        if (data != null) {
          // Updated before tracking, so this event carries the operator from this response.
          setOperator(data.getData());
        }
        FacebookAnalytics.getInstance()
                .trackEventWithFourKeyValues("LOGIN_PHONE_TOKEN",
                        "result", status,
                        "source", source,
                        "operator", operator,
                        "cycode", codeInfo.getCountryCode());
        DwhAnalyticUtil
                .getInstance()
                .trackEvent("LOGIN_PHONE_TOKEN",
                        "result", status,
                        "source", source,
                        "operator", operator,
                        "cycode", codeInfo.getCountryCode());
        AmplitudeUtils.getInstance().trackEventWithFourKeyValues("LOGIN_PHONE_TOKEN",
                "result", status,
                "source", source,
                "operator", operator,
                "cycode", codeInfo.getCountryCode());
        if (!isActivityActive()) {
          return;
        }
        handleVerifyResult(data, codeInfo);
      }
    };
    // The view must be a VerifyingFragment attached to InHouseVerifyActivity, or this cast fails;
    // any login type other than inHouse is rejected with IllegalArgumentException.
    InHouseVerifyActivity activity =
            (InHouseVerifyActivity) ((VerifyingFragment) view).getActivity();
    if (activity.getLoginType() == LoginType.inHouse) {
      verifyCodeApi = new VerifyCodeHandlerImpl(listener);
    } else {
      throw new IllegalArgumentException();
    }
  }

  private void finishWithData(String data) {
      logger.debug("onVerificationSuccess");
      // The current activity is used rather than the view's, and nothing happens if a different
      // activity is in front by then.
      Activity activity = CCApplication.getInstance()
              .getCurrentActivity();
      if (activity instanceof InHouseVerifyActivity) {
          InHouseVerifyActivity inHouseActivity = (InHouseVerifyActivity) activity;
          Intent intent = new Intent();
          intent.putExtra("data", data);
          // RESULT_OK with the server data in the "data" extra hands the verification outcome back
          // to the activity that started this one.
          inHouseActivity.setResult(Activity.RESULT_OK, intent);
          inHouseActivity.finish();
      }
  }

  // Maps the operator id returned by the server to the operator name used in analytics
  private void setOperator(String data) {
    if (!TextUtils.isEmpty(data)) {
      switch (data) {
        case "1":
          operator = "infobip";
          return;
        case "2":
          operator = "nexmo";
          return;
        case "3":
          operator = "twilio";
          return;
        default:
          operator = data;
          return;
      }
    }
    // An empty or null value is stored unchanged, so the next events report an empty operator.
    operator = data;
  }

  @Override
  public ActivityHost<VerificationCodePresenter> getHost() {
    return view;
  }

  @Override
  public boolean isActivityActive() {
      // A fragment view counts as active only while it is visible and not being removed; other
      // views fall back to BasePresenter's check.
      if (view instanceof Fragment) {
          ((Fragment)view).isResumed();
          return ((Fragment) view).isVisible() && !((Fragment) view).isRemoving();
      }
    return super.isActivityActive();
  }

  public void loginWithToken() {
    if (isActivityActive()) {
      fetchToken(codeInfo);
    }
  }

  public void sendCode(int type) {
    if (isActivityActive()) {
      showState(VerifyState.loading, R.string.notice_verification_code_sending);
      source = "verify_retry";
      // Type 1 marks a first send from the login page; any other type, such as mode 3, counts as a
      // retry.
      if (type == 1) {
        source = "login_page";
      }
      verifyCodeApi.sendCode(codeInfo);
    }
  }


  @Override
  public void request() {
    if (mode == 1 || mode == 3) {
      sendCode(mode);
    } else if (mode == 2) {
      loginWithToken();
    }
  }

  private void fetchToken(SecurityCodeInfo info) {
    showState(VerifyState.loading, R.string.notice_verification_code_checking);
    verifyCodeApi.checkCode(info);
  }

  private void handleVerifyResult(VerifyCodeResultResponse data, SecurityCodeInfo info) {
    if (data != null) {
      // Code 1 shows the sent message and hands the info to the view after 1000 ms, checking
      // activity again since the page may have closed meanwhile; 10001, 10002 and all other codes
      // only show their warning strings.
      switch (data.getResultCode()) {
        case 1:
          showState(VerifyState.sent, R.string.notice_verification_code_sent);
          ThreadUtils.runOnUiThreadDelayed(() -> {
            if (isActivityActive()) {
              view.showSecurityCode(info);
            }
          }, 1000);
          break;
        case 10001:
          showState(VerifyState.warning, R.string.verification_code_send_error);
          break;
        case 10002:
          showState(VerifyState.warning, R.string.none_verification_code);
          break;
        default:
          showState(VerifyState.warning, R.string.notice_verification_code_failure);
          break;
      }
    } else {
      showState(VerifyState.warning, R.string.notice_verification_code_failure);
    }

  }

  private void showState(VerifyState verifyState, int resMessage) {
    // Every state change passes through here, so updates are dropped while the page is inactive.
    if (isActivityActive()) {
      view.showState(verifyState, resMessage);
    }
  }
}

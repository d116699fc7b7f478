/*
 * Runs a WeChat Pay purchase in three steps: it creates an order on the backend, hands the order's
 * signed payment data to the WeChat client, and then asks the backend for the order's final state.
 * The pending listener, transaction token and pay info are kept in fields between steps and
 * cleared once a result is delivered. The state check starts either from onWxPayResult or when any
 * activity starts while a payment is pending. The checking flag lets only one check run at a time.
 * Analytics events record order creation and backend-confirmed success.
 */
package com.evveren.android.store;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.PurchaseResult;
import com.evveren.android.data.request.CheckWXPurchaseRequest;
import com.evveren.android.data.request.CreatePurchaseRequest;
import com.evveren.android.data.response.CreateWXPurchaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.WXPurchaseResultResponse;
import com.evveren.android.mvp.store.PayInfo;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.ToastUtils;
import com.evveren.android.wxapi.PayController;
import com.evveren.android.wxapi.WxShareHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXPurchaseHelper implements PurchaseProcessor {
  private static final Logger LOG = LoggerFactory.getLogger("WXPurchaseHelper");

  /**
   * Set only in startWxPay, after an order exists; null means no payment is waiting for a result.
   */
  private FinishListener<PurchaseResult> callback;
  private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
  private String transactionToken;
  private PayInfo payInfo;
  /**
   * True while a checkWXPurchase request is in flight; onPurchaseResult sets it back to false.
   */
  private boolean checking;



  /**
   * The lifecycle callbacks object is built once so that the same reference can later be
   * unregistered and registered again.
   */
  private WXPurchaseHelper() {
    initLifecycleCallbacks();
  }


  private void checkPurchaseState() {
    // The lifecycle hook and onWxPayResult can both call this for the same payment; the flag drops
    // any second call while the first is pending.
    if (checking) {
      return;
    }
    checking = true;

    CheckWXPurchaseRequest request = new CheckWXPurchaseRequest();
    request.setToken(LoginManager.getInstance().getToken());
    // The token saved in startWxPay identifies the order that createOrder made.
    request.setTransactionToken(transactionToken);

    BackendApiClient.getApiService().checkWXPurchase(request).enqueue(new Callback<HttpResponse<WXPurchaseResultResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<WXPurchaseResultResponse>> call, Throwable t) {
        LOG.error("checkWXPurchaseState():error", t);
        // A network failure reaches the listener as an error, the same as an unpaid order.
        onPurchaseResult(null);
      }

      @Override
      public void onResponse(Call<HttpResponse<WXPurchaseResultResponse>> call, Response<HttpResponse<WXPurchaseResultResponse>> response) {
        LOG.debug("checkWXPurchaseState():response = {}", response);
        if (ResponseUtils.isSuccessful(response)) {
          WXPurchaseResultResponse data = response.body().getData();
          onPurchaseResult(data);
        } else {
          onPurchaseResult(null);
        }
      }
    });
  }


  public static PurchaseProcessor getInstance() {
    return WXPurchaseHelperHolder.instance;
  }

  private static class WXPurchaseHelperHolder {
    private final static WXPurchaseHelper instance = new WXPurchaseHelper();
  }

  private void initLifecycleCallbacks() {
    this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

      }

      // Fires for every activity start in the app, not only the return from the pay screen, so the
      // guard below limits the check to a pending payment.
      @Override
      public void onActivityStarted(Activity activity) {
        // returning from the WeChat pay screen: check the order state
        if (callback != null && transactionToken != null && !checking) {
          LOG.debug("onPayWayStart check");
          checkPurchaseState();
        }
      }

      @Override
      public void onActivityResumed(Activity activity) {

      }

      @Override
      public void onActivityPaused(Activity activity) {

      }

      @Override
      public void onActivityStopped(Activity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    };
  }


  @Override
  public void buyProduct(PayInfo payInfo, FinishListener<PurchaseResult> listener) {
    LOG.debug("buyProduct : {}", payInfo.getProductId());
    // Clearing the fields first means that a check still running for an earlier purchase finds
    // callback null and notifies no one.
    this.callback = null;
    this.transactionToken = null;
    this.payInfo = null;

    // Fails before any network call, and calls the listener directly because callback has not been
    // set yet.
    if (!WxShareHelper.isSupported()) {
      ToastUtils.showToast(R.string.wx_not_supported);
      listener.onError("can't launch weixin");
      return;
    }

    createOrder(payInfo, new FetchListener<CreateWXPurchaseResponse>() {
      @Override
      public void onFetched(CreateWXPurchaseResponse createWXPurchaseResponse) {
        // A successful response that carries no data is reported as an error, and payment is never
        // started.
        if (createWXPurchaseResponse == null) {
          listener.onError("CreateWXPurchaseResponse is null");
        } else {
          startWxPay(payInfo, createWXPurchaseResponse, listener);
        }
      }

      @Override
      public void onError(String message) {
        listener.onError(message);
      }
    });

  }


  @Override
  public void onWxPayResult(boolean error) {
    // When the error flag is set, failure is reported without asking the backend; otherwise the
    // backend's order state decides the outcome.
    if (error) {
      LOG.error("WX pay resp error");
      onPurchaseResult(null);
    } else {
      checkPurchaseState();
    }

  }

  private void onPurchaseResult(WXPurchaseResultResponse resultResponse) {
    LOG.debug("onPurChaseResult: resultResponse = {}", resultResponse);
    // Cleared before the null check so that later triggers can run a check even when no listener
    // is waiting.
    checking = false;
    if (callback == null) {
      return;
    }
    // Only order status 1 is reported as success; any other status, or a null response, becomes an
    // error that carries the response's text form.
    if (resultResponse != null && resultResponse.getOrderStatus() == 1) {
      PurchaseResult purchaseResult = new PurchaseResult();
      purchaseResult.setMoney(resultResponse.getMoney());
      purchaseResult.setSuperMessage(resultResponse.getSuperMessage());
      callback.onFinished(purchaseResult);
      // Success analytics are sent only when the pay info is still present, and the same event
      // goes to all three trackers.
      if (payInfo != null){
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("PAY_SUCCEED_BACKEND",
                "item", payInfo.getProductId(), "source", payInfo.getStoreChannelTag());
        AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("PAY_SUCCEED_BACKEND",
                "item", payInfo.getProductId(), "source", payInfo.getStoreChannelTag());
        DwhAnalyticUtil.getInstance().trackEvent("PAY_SUCCEED_BACKEND",
                "item", payInfo.getProductId(), "source", payInfo.getStoreChannelTag());
      }

    } else {
      callback.onError("purchaseResult = " + resultResponse);
    }

    // Reset after delivery so that later activity starts do not check this order again.
    callback = null;
    transactionToken = null;
    payInfo = null;

  }

  private void createOrder(PayInfo payInfo, FetchListener<CreateWXPurchaseResponse> listener) {
    CreatePurchaseRequest request = new CreatePurchaseRequest();
    request.setToken(LoginManager.getInstance().getToken());

    // Kept in a final local so the async callbacks can use it.
    final String productId = payInfo.getProductId();
    request.setProductId(productId);

    BackendApiClient.getApiService().createWXPurchase(request).enqueue(new Callback<HttpResponse<CreateWXPurchaseResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<CreateWXPurchaseResponse>> call, Response<HttpResponse<CreateWXPurchaseResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          CreateWXPurchaseResponse data = response.body().getData();
          // The listener runs before the analytics calls, so the WeChat payment starts before the
          // success event is logged.
          listener.onFetched(data);

          FacebookAnalytics.getInstance().trackEventWithThreeKeyValues("PAY_REQUEST_ORDER",
                  "item", productId, "result", "success", "source", payInfo.getStoreChannelTag());
          AmplitudeUtils.getInstance().trackEventWithThreeKeyValues("PAY_REQUEST_ORDER",
                  "item", productId, "result", "success", "source", payInfo.getStoreChannelTag());
          DwhAnalyticUtil.getInstance().trackEvent("PAY_REQUEST_ORDER",
                  "item", productId, "result", "success", "source", payInfo.getStoreChannelTag());
        } else {

          FacebookAnalytics.getInstance().trackEventWithThreeKeyValues("PAY_REQUEST_ORDER",
                  "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag());
          AmplitudeUtils.getInstance().trackEventWithThreeKeyValues("PAY_REQUEST_ORDER",
                  "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag());
          DwhAnalyticUtil.getInstance().trackEvent("PAY_REQUEST_ORDER",
                  "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag());

          // Both a rejected response and a network failure record a failed order event and end in
          // listener.onError, never in the purchase callback.
          listener.onError("createOrder fail : response =" + response);

        }
      }

      @Override
      public void onFailure(Call<HttpResponse<CreateWXPurchaseResponse>> call, Throwable t) {
        FacebookAnalytics.getInstance().trackEventWithThreeKeyValues("PAY_REQUEST_ORDER",
                "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag());
        AmplitudeUtils.getInstance().trackEventWithThreeKeyValues("PAY_REQUEST_ORDER",
                "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag());
        DwhAnalyticUtil.getInstance().trackEvent("PAY_REQUEST_ORDER",
                "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag());
        listener.onError("createOrder fail : onFailure");
      }


    });

  }

  private void startWxPay(PayInfo payInfo, CreateWXPurchaseResponse createWXPurchaseResponse, FinishListener<PurchaseResult> listener) {
    // Set before the pay request is sent so that a pay result or activity start arriving later
    // finds them.
    this.callback = listener;
    this.transactionToken = createWXPurchaseResponse.getOrderInfo().getTransactionToken();
    this.payInfo = payInfo;

    // Unregistering first keeps repeated purchases from registering the same object more than
    // once; it stays registered afterwards but is idle while callback is null.
    CCApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    CCApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);

    // Every pay field, including the signature, is copied unchanged from the backend's order
    // response.
    CreateWXPurchaseResponse.PurchaseInfo purchaseInfo = createWXPurchaseResponse.getPurchaseInfo();
    PayController payController = new PayController.PayBuilder()
        .setAppId(purchaseInfo.getAppid())
        .setPartnerId(purchaseInfo.getPartnerid())
        .setPrepayId(purchaseInfo.getPrepayid())
        .setPackageValue(purchaseInfo.getmPackage())
        .setNonceStr(purchaseInfo.getNoncestr())
        .setTimeStamp(purchaseInfo.getTimestamp())
        .setSign(purchaseInfo.getSign())
        .build();
    // Sent with the application context; the outcome comes back later through onWxPayResult or the
    // activity-start check.
    payController.sendPayRequest(CCApplication.getInstance());

  }
}

/*
 * Presenter for the redeem screen. On each start it fetches the current user, shows it, then shows
 * the product list, reusing a cached list when it has one. redeem posts a request built from the
 * user's token and the product name. On success it stores the server's score and money on the
 * user, saves the user through LoginManager, refreshes the view, reloads the products and logs
 * analytics events. Each callback that touches the view first checks isViewDetached, so nothing
 * reaches the view once destroy has nulled it or the activity is gone.
 */
package com.evveren.android.mvp.redeem;

import android.app.Activity;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.RedeemWorker;
import com.evveren.android.data.MatchScoreProduct;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.RedeemGemsToScoreRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.RedeemGemsToScoreResponse;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ResponseUtils;

import java.util.List;

import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemInfoPresenter implements RedeemPresenter {
  static {
    LoggerFactory.getLogger(RedeemInfoPresenter.class);
  }

  /**
   * Set by the fetch in onStart, read by loadProducts and redeem, and cleared by destroy.
   */
  private OldUser user;
  private Activity activity;
  private RedeemView view;
  /**
   * Cached product list; null means the next loadProducts fetches a fresh list from RedeemWorker.
   */
  private List<MatchScoreProduct> products;

  public RedeemInfoPresenter(Activity activity, RedeemView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void init() {
  }

  @Override
  public void onStart() {
    LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
      @Override
      public void onFetched(OldUser user) {
        // Stored before the detached check, so a later redeem still has the user and its token.
        RedeemInfoPresenter.this.user = user;
        if (isViewDetached()) {
          return;
        }
        view.showUser(user);
        loadProducts();
      }
    });
  }

  private void loadProducts() {
    // If products are cached but the view is detached, this branch falls through to the network
    // fetch, whose callback then returns early.
    if (products != null && !isViewDetached()) {
      view.showProducts(user.getMatchScore(), products);
    } else {
      RedeemWorker.getInstance().getRedeemList(new FetchListener<List<MatchScoreProduct>>() {
        @Override
        public void onFetched(List<MatchScoreProduct> data) {
          if (isViewDetached()) {
            return;
          }

          products = data;
          view.showProducts(user.getMatchScore(), data);
        }

        @Override
        public void onError(String errorMessage) {
          if (isViewDetached()) {
            return;
          }
          view.hideLoading();
        }
      });
    }
  }

  private boolean isViewDetached() {
    // Detached when IntentNavigator reports the activity gone, or when destroy has nulled the
    // view.
    return IntentNavigator.isActivityGone(activity) || view == null;
  }

  @Override
  public void onStop() {

  }

  @Override
  public void destroy() {
    activity = null;
    view = null;
    user = null;
  }

  @Override
  public void redeem(final MatchScoreProduct product) {
    RedeemGemsToScoreRequest request = new RedeemGemsToScoreRequest();
    // Needs the fetch in onStart to have completed, since user is null before then and after
    // destroy.
    request.setToken(user.getToken());
    request.setName(product.getName());

    Call<HttpResponse<RedeemGemsToScoreResponse>> call = BackendApiClient.getApiService().redeemScoreToGems(request);
    call.enqueue(new Callback<HttpResponse<RedeemGemsToScoreResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<RedeemGemsToScoreResponse>> call, Response<HttpResponse<RedeemGemsToScoreResponse>> resp) {
        // After destroy, user is null, so a late response is dropped here, skipping the cache
        // update and the analytics.
        if (user == null) {
          return;
        }

        if (ResponseUtils.isSuccessful(resp)) {
          final int matchScore = resp.body().getData().getMatchScore();
          int money = resp.body().getData().getMoney();
          // The score and money returned by the server replace the local values rather than being
          // computed from the product cost.
          user.setMatchScore(matchScore);
          user.setMoney(money);
          // 更新当前缓存的 user
          LoginManager.getInstance().setUser(user, new FinishListener<OldUser>() {
            @Override
            public void onFinished(OldUser user) {
              if (isViewDetached()) {
                return;
              }
              view.onGemsRedeemed(product.getGemNumber());
              // 更新界面数据
              view.showUser(RedeemInfoPresenter.this.user);
              view.onRedeemResult(matchScore, product.getGemNumber());
              RedeemWorker.getInstance().refresh();
              // Clearing the cache after RedeemWorker.refresh forces loadProducts to fetch the new
              // list instead of reusing the old one.
              products = null;
              loadProducts();
            }

            @Override
            public void onError(String errorMessage) {
              if (isViewDetached()) {
                return;
              }
              view.hideLoading();
              view.showUser(RedeemInfoPresenter.this.user);
            }
          });
          // Analytics fire as soon as the server reports success, without waiting for
          // LoginManager.setUser to finish.
          AmplitudeUtils.getInstance().trackEventWithTwoKeyValues(
              "REDEEM_SUCCEED",
              "item", product.getName(),
              "value", String.valueOf(product.getGemNumber()));
          // Users flagged as created less than a day ago get an extra sign_up=d1 key and an extra
          // Amplitude counter event.
          if (user != null && user.isLessOneDayCreate()) {
            FacebookAnalytics.getInstance().trackEventWithThreeKeyValues(
                "REDEEM_SUCCEED",
                "item", product.getName(),
                "value", String.valueOf(product.getGemNumber()),
                "sign_up", "d1");
            DwhAnalyticUtil.getInstance().trackEvent(
                "REDEEM_SUCCEED",
                "item", product.getName(),
                "value", String.valueOf(product.getGemNumber()),
                "sign_up", "d1");
            AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_points_redeem", 1.0);
          } else {
            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                "REDEEM_SUCCEED",
                "item", product.getName(),
                "value", String.valueOf(product.getGemNumber()));
            DwhAnalyticUtil.getInstance().trackEvent(
                "REDEEM_SUCCEED",
                "item", product.getName(),
                "value", String.valueOf(product.getGemNumber()));
          }
        } else {
          if (isViewDetached()) {
            return;
          }

          // Unsuccessful responses end in the error snackbar, and the activity's showError also
          // dismisses the loading dialog.
          view.showError();
        }
      }

      @Override
      public void onFailure(Call<HttpResponse<RedeemGemsToScoreResponse>> call, Throwable t) {
        if (isViewDetached()) {
          return;
        }

        view.showError();
      }
    });
  }
}

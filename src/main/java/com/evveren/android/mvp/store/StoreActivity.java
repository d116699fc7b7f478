/*
 * Store screen: lists purchasable items, confirms a pay method in a dialog and reports the
 * purchase result. onCreate binds views, builds the list, starts loading the notice tips and shows
 * a loading dialog, then creates the presenter. The presenter calls back through StoreView
 * methods, and most of those dismiss the loading dialog. The launch channel from the intent
 * controls the state events posted on EventBus, the delayed VIP placeholder and whether the screen
 * closes itself after a purchase.
 */
package com.evveren.android.mvp.store;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetStoreListResponse;
import com.evveren.android.data.response.GetStoreItemResponse;
import com.evveren.android.event.ConversationKey;
import com.evveren.android.view.match.state.BoolStateSink;
import com.evveren.android.mvp.common.BaseUserActivity;
import com.evveren.android.mvp.discover.dialog.PayWayDialog;
import com.evveren.android.mvp.vipstore.VipStorePlaceholder;
import com.evveren.android.mvp.vipstore.VipSubsInfo;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.MatchStatsUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoreActivity extends BaseUserActivity implements StoreView {

  /**
   * Filled by StoreActivity_ViewBinding when ButterKnife.bind runs in onCreate.
   */
  RecyclerView mRecyclerView;
  ImageView ivClose;
  TextView tvCoinCount;
  TextView tvSubtitle;
  TextView tvNotice;

  private static final Logger LOGGER = LoggerFactory.getLogger(StoreActivity.class);
  private PayInfoAdapter adapter;
  /**
   * Created in initAndShowLoading. The presenter callbacks dismiss it, so it must exist before the
   * presenter starts.
   */
  private Dialog loadingDialog;

  private StorePresenterImpl presenter;

  /**
   * Holds the latest dialog from startPurchase, so the dismiss calls reach only that one.
   */
  private PayWayDialog payWayDialog;

  /**
   * Becomes true after a successful purchase and decides the result code set in onBackPressed.
   */
  private boolean purchased;

  /**
   * Read from the STORE_CHANNEL extra in onCreate and compared in later callbacks.
   */
  private StoreChannel channel;

  private boolean showPrimeGuide;

  private void dismissPayWayDialog() {
    if (payWayDialog != null && payWayDialog.isShowing()) {
      payWayDialog.dismiss();
    }
  }

  /**
   * Taps that ClickUtils reports as too fast are dropped, so a double tap opens only one pay
   * dialog.
   */
  private PayInfoAdapter.ItemClickListener itemClickListener =
      new PayInfoAdapter.ItemClickListener() {
        @Override
        public void onItemClick(GetStoreItemResponse item) {
          if (ClickUtils.isFastClick()) {
            return;
          }
          startPurchase(item);
        }
      };

  /**
   * Uses the full row layout, and the adapter is wrapped so the list can have headers and footers.
   */
  private void setupRecyclerView() {
    adapter = new PayInfoAdapter(false, itemClickListener);
    HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(headerFooterAdapter);
  }

  private void fetchUserInfo() {
    LoginManager.getInstance()
        .fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
          @Override public void onFetched(OldUser user) {
            final long lastShowPrimeGemsPackageGuideTime = user.getLastShowPrimeGemsPackageGuideTime();
            // True only for a non-VIP user whose last prime-gems guide time is not the same day as
            // now, according to TimeUtil.
            showPrimeGuide = (!user.getIsVip()) && TimeUtil.isNotSameDay(lastShowPrimeGemsPackageGuideTime);
          }
        });
  }

  /**
   * The tip can be null when the extra is absent. updateStoreTips then hides the notice. The
   * result arrives later through TipsFetchCallback and then FilterFeeCallback.
   */
  private void fetchStoreTips() {
    // 根據 StoreTip 枚舉決定 notice 顯示
    StoreTip tip = (StoreTip) getIntent().getSerializableExtra("STORE_TIP");

    AppInformationWorker.getInstance().getAppConfigInformation(new TipsFetchCallback(this, tip));
  }

  private void initAndShowLoading() {
    // The adapter must exist before the presenter can deliver a store list to showStoreList.
    setupRecyclerView();

    fetchStoreTips();

    loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    loadingDialog.show();
  }

  @Override public void showPurchaseFailure() {
    // Hides the spinner first, then shows the failure message for 5000 ms.
    loadingDialog.dismiss();
    showCommonTopBarWithoutCurrent(0, ResourceUtils.getString(R.string.failed_to_recharge), 5000);
  }

  @Override
  public void showCoinCount(int coinCount) {
    tvCoinCount.setText(String.valueOf(coinCount));
  }

  @Override
  public void showVipInfo(VipSubsInfo vipInfo) {
  }

  @Override
  public void showPayInfo(PayInfo payInfo) {

  }

  @Override
  public void onBackPressed() {
    // The result code must be set before super.onBackPressed finishes the activity. It is
    // RESULT_OK once any purchase succeeded.
    setResult(purchased ? RESULT_OK : RESULT_CANCELED);
    super.onBackPressed();
    overridePendingTransition(R.anim.scale_up, R.anim.slide_out_down);
  }

  /**
   * Calls finish directly, without going through onBackPressed, so neither setResult nor the exit
   * animation runs here.
   */
  public void onCloseClick(View view) {
    if (!ClickUtils.isFastClick()) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views are bound before initAndShowLoading, which uses mRecyclerView.
    setContentView(R.layout.activity_gem_store);
    ButterKnife.bind(this);
    initAndShowLoading();
    presenter = new StorePresenterImpl(this, this);
    presenter.init();

    // Posting true here tells subscribers of BoolStateSink the store is open, except when the
    // store was opened from the me channel. showPurchaseSuccess posts false for the same channels.
    channel = (StoreChannel) getIntent().getExtras().getSerializable("STORE_CHANNEL");
    if (channel != StoreChannel.me) {
      BoolStateSink sink = new BoolStateSink();
      sink.accept(true);
      EventBus.getDefault().post(sink);
    }

    // The same enter event goes to both analytics services, tagged with the channel or a default
    // tag.
    FacebookAnalytics.getInstance().trackEventWithKeyValue("STORE_ENTER", "origin", MatchStatsUtils.getTagOrDefault(channel));
    DwhAnalyticUtil.getInstance().trackEvent("STORE_ENTER", "origin", MatchStatsUtils.getTagOrDefault(channel));

    purchased = false;
    fetchUserInfo();
  }

  @Override
  public void onDestroy() {
    // The pay dialog is dismissed before the activity goes away, so its window does not outlive
    // the activity.
    dismissPayWayDialog();
    EventBus.getDefault().post(new ConversationKey());
    // After destroy the presenter is set to null; any later callback that uses it would fail.
    presenter.destroy();
    presenter = null;
    itemClickListener = null;
    adapter = null;
    super.onDestroy();
  }

  @Override
  public void onNeedLogin() {
    this.finish();
    overridePendingTransition(R.anim.scale_up, R.anim.slide_out_down);
    IntentNavigator.openLoginClearTop(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Lifecycle calls are forwarded so the presenter can start and stop its work along with the
    // screen.
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  @Override
  public void dismissLoading() {
    loadingDialog.dismiss();
  }

  // Lets the tips callbacks reach the private updateStoreTips
  static void dispatchStoreTips(StoreActivity activity, StoreTip tip, int feeIfIntercept) {
    // Called from FilterFeeCallback once both the config and the user have arrived.
    activity.updateStoreTips(tip, feeIfIntercept);
  }

  /**
   * Each known tip picks a color, but only match_no sets notice text. Example: match_no shows
   * buy_tip_match_no in the register_divider_selected color. gift_male leaves the text empty, so
   * the notice is hidden. A null tip also hides it.
   */
  private void updateStoreTips(StoreTip tip, int feeIfIntercept) {
    LOGGER.debug("updateStoreTips: tip = {}", tip);

    if (tip != null) {
      String notice = "";
      int noticeColor;

      switch (tip) {
        case unban_no:
          noticeColor = ResourceUtils.getColor(R.color.text_error_red);
          break;
        case match_no:
          notice = ResourceUtils.getString(R.string.buy_tip_match_no);
          noticeColor = ResourceUtils.getColor(R.color.register_divider_selected);
          break;
        case gift_female:
          noticeColor = ResourceUtils.getColor(R.color.text_error_red);
          break;
        case gift_male:
          noticeColor = ResourceUtils.getColor(R.color.text_error_red);
          break;
        case no_gem_private_call:
          noticeColor = ResourceUtils.getColor(R.color.register_divider_selected);
          break;
        default:
          noticeColor = ResourceUtils.getColor(R.color.permission_text_off);
          break;
      }
      // An empty notice hides the view, whatever color was picked.
      if (TextUtils.isEmpty(notice)) {
        tvNotice.setVisibility(View.GONE);
      } else {
        tvNotice.setText(notice);
        tvNotice.setTextColor(noticeColor);
        tvNotice.setVisibility(View.VISIBLE);
      }
    } else {
      tvNotice.setVisibility(View.GONE);
    }
  }

  @Override public void showStoreList(GetStoreListResponse response) {
    // The adapter is null after onDestroy. The loading dialog is dismissed either way.
    if (adapter != null) {
      adapter.updateStoreList(response);
    }
    loadingDialog.dismiss();
  }

  /**
   * Shows the gem count bought for 5000 ms, updates the coin count and marks the purchase. For the
   * pc_popup channel it then closes the screen.
   */
  @Override public void showPurchaseSuccess(OldUser user, int result) {
    loadingDialog.dismiss();
    dismissPayWayDialog();
    showCommonTopBarWithoutCurrent(0, ResourceUtils.getFormattedString(R.string.gems_coins_purchased, result), 5000);

    final long lastShowPrimeGuideBar = user.getLastShowPrimeGuideBar();
    // Same rule as in fetchUserInfo: the user is not VIP and the last guide bar was not shown
    // today.
    boolean showPrimeGuideNow =
        (!user.getIsVip()) && TimeUtil.isNotSameDay(lastShowPrimeGuideBar);
    if (showPrimeGuideNow) {
      // 重置該標識
      user.setLastShowPrimeGuideBar(TimeUtil.nowMillis());
      // Saves the updated timestamp, so the guide bar is offered at most once per day.
      LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());

      // For every channel except pc_limit_noti and pc_popup, a sticky VipStorePlaceholder is
      // posted on the main thread after 5000 ms. Being sticky, it also reaches a subscriber that
      // registers after the post.
      if (!StoreChannel.pc_limit_noti.equals(channel) && !StoreChannel.pc_popup.equals(channel)) {
        ThreadUtils.getMainHandler().postDelayed(() -> {
          EventBus.getDefault().postSticky(new VipStorePlaceholder());
        }, 5000);
      }
    }

    showCoinCount(user.getMoney());

    // Tells subscribers the store state is back to false, for the same channels that received true
    // in onCreate.
    if (channel != StoreChannel.me) {
      BoolStateSink sink = new BoolStateSink();
      sink.accept(false);
      EventBus.getDefault().post(sink);
    }

    // Set before onBackPressed so the pc_popup exit returns RESULT_OK.
    purchased = true;
    if (StoreChannel.pc_popup.equals(channel)) {
      onBackPressed();
    }
  }

  /**
   * Each tap creates a new pay dialog and replaces the stored reference. On confirm, the loading
   * dialog is shown, the item is converted with the match_product tag, the channel is attached and
   * the presenter starts the purchase.
   */
  private void startPurchase(final GetStoreItemResponse item) {
    payWayDialog = new PayWayDialog(this, item.getStorePrice(), false, new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadingDialog.show();
        PayInfo payInfo = item.convertPayInfo("match_product");
        payInfo.setStoreChannel(channel);
        presenter.purchase(payInfo);
      }
    });
    payWayDialog.show();
  }
}

/*
 * Shows the coin store as its own activity. The screen holds a three-column grid of store items, a
 * coin balance, a notice line and a loading dialog, and purchases run through a StorePresenterImpl
 * that reports back through the StoreView methods. onCreate binds the views, builds the list,
 * starts the config-then-user lookup that ends in updateStoreTips, shows the loading dialog, and
 * only then creates the presenter. Tapping an item opens a PayWayDialog, whose confirm action
 * starts the purchase. coinsGranted is set only by showPurchaseSuccess and decides the result code
 * returned to the caller when the screen closes.
 */
package com.evveren.android.mvp.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetStoreListResponse;
import com.evveren.android.data.response.GetStoreItemResponse;
import com.evveren.android.event.ConversationKey;
import com.evveren.android.view.match.state.BoolStateSink;
import com.evveren.android.mvp.common.BaseUserActivity;
import com.evveren.android.mvp.common.CommonActivity;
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

public class DialogStoreActivity extends BaseUserActivity implements StoreView {
    private static final Logger logger = LoggerFactory.getLogger(DialogStoreActivity.class);

    View mContainer;
    RecyclerView mRecyclerView;
    TextView tvNotice;
    TextView tvCoinCount;

    private PayInfoAdapter payInfoAdapter;
    private StoreChannel storeChannel;
    private StorePresenterImpl presenter;
    private Dialog loadingDialog;
    private PayWayDialog payWayDialog;
    /**
     * True once a purchase succeeds; onBackPressed turns it into RESULT_OK, and otherwise the
     * result is RESULT_CANCELED.
     */
    private boolean coinsGranted;

    private PayInfoAdapter.ItemClickListener itemClickListener = new PayInfoAdapter.ItemClickListener() {
        @Override
        public void onItemClick(GetStoreItemResponse item) {
            // Drops rapid repeat taps so that one burst of taps cannot open several payment
            // dialogs.
            if (ClickUtils.isFastClick()) {
                return;
            }
            startPayment(item);
        }
    };

    private void dismissPayWayDialog() {
        // Guarded because payWayDialog stays null until the first item tap, and the dialog may
        // already be closed.
        if (payWayDialog != null && payWayDialog.isShowing()) {
            payWayDialog.dismiss();
        }
    }

    private void setupRecyclerView() {
        payInfoAdapter = new PayInfoAdapter(true, itemClickListener);

        // The adapter is wrapped in a HeaderFooterAdapter before it is attached, but list updates
        // still go through payInfoAdapter.
        final HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(payInfoAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(headerFooterAdapter);
    }

    private void loadStoreTip() {
        // The tip comes from the STORE_TIP extra and may be null, in which case updateStoreTips
        // hides the notice.
        StoreTip storeTip = (StoreTip) getIntent().getSerializableExtra("STORE_TIP");

        // Starts an asynchronous chain: the app config is fetched, then the current user, and
        // FilterFeeUserCallback finally calls updateStoreTips on this activity.
        AppInformationWorker.getInstance().getAppConfigInformation(new MatchFilterFeeCallback(this, storeTip));
    }

    private void initViews() {
        // Tapping the container acts like Back, so the result code is still set before the screen
        // closes.
        mContainer.setOnClickListener(view -> onBackPressed());
        setupRecyclerView();
        loadStoreTip();
        // Created here, before the presenter exists, so every later StoreView callback can dismiss
        // it without a null check. It stays up until showStoreList, dismissLoading or a purchase
        // result closes it.
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void showPurchaseFailure() {
        loadingDialog.dismiss();
        showCommonTopBarWithoutCurrent(0, ResourceUtils.getString(R.string.store_purchase_failed), 5000);
    }

    @Override
    public void showCoinCount(int coinCount) {
        tvCoinCount.setText(String.valueOf(coinCount));
    }

    @Override
    public void onBackPressed() {
        // Must come before super.onBackPressed, which finishes the activity; a result set after
        // finishing would not reach the caller.
        setResult(coinsGranted ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
        // Replaces the default exit animation with the two given animation resources.
        overridePendingTransition(2130771997, 2130771989);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_store);

        // Binding fills mContainer, mRecyclerView, tvNotice and tvCoinCount, which initViews uses
        // right after.
        ButterKnife.bind(this);
        initViews();

        // The presenter is created after initViews, so loadingDialog and the adapter already exist
        // before it can report anything.
        presenter = new StorePresenterImpl(this, this);
        presenter.init();

        // Requires the launching intent to carry extras, because a null from getExtras would throw
        // here. storeChannel stays null until this line runs.
        storeChannel = (StoreChannel) getIntent().getExtras().getSerializable("STORE_CHANNEL");
        // For every channel except me, a BoolStateSink holding true is posted on entry;
        // showPurchaseSuccess later posts one holding false.
        if (storeChannel != StoreChannel.me) {
            BoolStateSink boolStateSink = new BoolStateSink();
            boolStateSink.accept(true);
            EventBus.getDefault().post(boolStateSink);
        }
        // Both trackers record the same STORE_ENTER event, with the channel tag as the origin.
        FacebookAnalytics.getInstance().trackEventWithKeyValue("STORE_ENTER", "origin", MatchStatsUtils.getTagOrDefault(storeChannel));
        DwhAnalyticUtil.getInstance().trackEvent("STORE_ENTER", "origin", MatchStatsUtils.getTagOrDefault(storeChannel));

        coinsGranted = false;
    }

    @Override
    public void onDestroy() {
        // Closes a payment dialog that is still open, so it is not left attached to a destroyed
        // window.
        dismissPayWayDialog();
        EventBus.getDefault().post(new ConversationKey());
        presenter.destroy();
        // The presenter and adapter references are dropped here. showStoreList checks
        // payInfoAdapter for null, so a list response that arrives after this point only dismisses
        // the loading dialog.
        presenter = null;
        itemClickListener = null;
        payInfoAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onNeedLogin() {
        // The store closes before the login screen opens, and login is opened with the activities
        // above it cleared.
        finish();
        overridePendingTransition(2130771997, 2130771989);
        IntentNavigator.openLoginClearTop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's start and stop follow the activity's own onStart and onStop.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        this.presenter.onStop();
        super.onStop();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Only match_no produces visible text; every other tip leaves msg empty, so the notice is
     * hidden. For example, gift_female picks text_error_red but ends with tvNotice GONE, while
     * match_no shows store_match_no_tip in register_divider_selected.
     */
    void updateStoreTips(StoreTip tip, int matchFilterFee) {
        logger.debug("updateStoreTips: tip = {}", tip);

        if (tip != null) {
            String msg = "";
            int color;

            switch (tip) {
                case no_gem_private_call:
                    color = ResourceUtils.getColor(R.color.register_divider_selected);
                    break;
                case gift_female:
                    color = ResourceUtils.getColor(R.color.text_error_red);
                    break;
                case gift_male:
                    color = ResourceUtils.getColor(R.color.text_error_red);
                    break;
                case match_no:
                    msg = ResourceUtils.getString(R.string.store_match_no_tip);
                    color = ResourceUtils.getColor(R.color.register_divider_selected);
                    break;
                case unban_no:
                    color = ResourceUtils.getColor(R.color.text_error_red);
                    break;
                default:
                    color = ResourceUtils.getColor(R.color.permission_text_off);
                    break;
            }

            // An empty message hides the notice rather than showing a blank line.
            if (TextUtils.isEmpty(msg)) {
                tvNotice.setVisibility(View.GONE);
            } else {
                tvNotice.setText(msg);
                tvNotice.setTextColor(color);
                tvNotice.setVisibility(View.VISIBLE);
            }
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayInfo(PayInfo payInfo) {

    }

    @Override
    public void showStoreList(GetStoreListResponse response) {
        if (payInfoAdapter != null) {
            payInfoAdapter.updateStoreList(response);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void showPurchaseSuccess(OldUser user, int purchaseType) {
        loadingDialog.dismiss();
        dismissPayWayDialog();

        ThreadUtils.getMainHandler().postDelayed(() -> {
            CCApplication app = CCApplication.getInstance();
            Activity activity = app.getCurrentActivity();
            CommonActivity commonActivity = (CommonActivity) activity;
        }, 500);

        // The VIP guide bar is offered when the user is not VIP and it was last shown on another
        // day. The new timestamp is saved on the user and pushed through LoginManager before the
        // bar is scheduled.
        long lastShowNewVipGuideBar = user.getLastShowPrimeGuideBar();
        if (!user.getIsVip()
                && TimeUtil.isNotSameDay(lastShowNewVipGuideBar)) {
            user.setLastShowPrimeGuideBar(TimeUtil.nowMillis());
            LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
            // The pc_limit_noti and pc_popup channels still record the timestamp but skip the bar.
            // Calling equals on the constant also copes with a null storeChannel.
            if (!(StoreChannel.pc_limit_noti.equals(storeChannel) || StoreChannel.pc_popup.equals(storeChannel))) {
                //show new vip guide bar
                ThreadUtils.getMainHandler().postDelayed(() -> EventBus.getDefault().postSticky(new VipStorePlaceholder()), 5000);
            }
        }

        // The balance is refreshed from the user object returned by the purchase.
        showCoinCount(user.getMoney());
        if (storeChannel != StoreChannel.me) {
            BoolStateSink boolStateSink = new BoolStateSink();
            boolStateSink.accept(false);
            EventBus.getDefault().post(boolStateSink);
        }

        // Set before onBackPressed so that the caller receives RESULT_OK; the screen closes by
        // itself after a successful purchase.
        coinsGranted = true;
        onBackPressed();
    }

    private void startPayment(GetStoreItemResponse storeItem) {
        // A new dialog is built on each tap and kept in payWayDialog, so dismissPayWayDialog can
        // close the latest one. The confirm callback shows loading, turns the item into a PayInfo
        // tagged match_product, stamps the current storeChannel on it and hands it to the
        // presenter.
        payWayDialog = new PayWayDialog(DialogStoreActivity.this, storeItem.getStorePrice(), false, view -> {
            loadingDialog.show();
            PayInfo payInfo = storeItem.convertPayInfo("match_product");
            payInfo.setStoreChannel(storeChannel);
            presenter.purchase(payInfo);
        });
        payWayDialog.show();
    }

    @Override
    public void showVipInfo(VipSubsInfo vipSubsInfo) {

    }
}

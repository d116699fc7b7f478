/*
 * Embeds the coin store as a FilterView inside another screen, with the same purchase flow as
 * DialogStoreActivity but tied to a host BaseUserActivity that supplies dialogs, the top bar and
 * navigation. The constructor inflates the layout into this view, sets up the grid, logs the entry
 * and creates a StorePresenterImpl, whose start and stop then follow this view's visibility. An
 * item tap opens a PayWayDialog, and confirming it shows a lazily created loading dialog and calls
 * presenter.purchase. A successful purchase sets waitingForResult, which lets the next applyOption
 * copy genderToBuy into the option before both are reset. release destroys the presenter.
 */
package com.evveren.android.mvp.store;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.data.request.GetStoreListResponse;
import com.evveren.android.data.response.GetStoreItemResponse;
import com.evveren.android.mvp.common.BaseUserActivity;
import com.evveren.android.mvp.discover.dialog.PayWayDialog;
import com.evveren.android.mvp.vipstore.VipStorePlaceholder;
import com.evveren.android.mvp.vipstore.VipSubsInfo;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.MatchStatsUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.StringUtils;
import com.evveren.android.util.TextSpanUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.widget.filter.FilterView;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.LoggerFactory;

@SuppressLint("ViewConstructor")
public class GemStoreView extends FilterView implements StoreView {
    private final org.slf4j.Logger logger = LoggerFactory.getLogger(GemStoreView.class);

    RecyclerView mRecyclerView;
    View mBackBtn;
    TextView mCoinCount;

    private PayInfoAdapter payInfoAdapter;
    /**
     * Defaults to me; the entry logged by onViewCreated during construction runs before
     * setStoreChannel can be called, so it uses this default.
     */
    private StoreChannel storeChannel = StoreChannel.me;
    private StorePresenterImpl presenter;
    private Dialog loadingDialog;
    /**
     * The host activity serves as the dialog context, the top bar owner, the navigation source and
     * the presenter's activity, so it must be set before initViews runs.
     */
    private BaseUserActivity payActivity;
    private PayWayDialog payWayDialog;
    /**
     * Set on purchase success and cleared by applyOption or by a purchase failure; it gates the
     * gender copy in applyOption.
     */
    private boolean waitingForResult;

    /**
     * Empty means there is no gender to apply, and applyOption resets it to empty after each call.
     */
    private String genderToBuy = "";

    TextView gemPriceText;
    TextView originalPriceText;
    TextView strikePriceText;
    TextView gemBonusText;

    View discountView;
    private View rootView;
    View vipPriceLayout;

    public GemStoreView(Context context, BaseUserActivity activity, StoreTip storeTip) {
        super(context);
        // The activity is stored first because initViews hands getPayActivity() to the presenter.
        setPaymentActivity(activity);
        setStoreTip(storeTip);

        initViews();
    }

    /**
     * Field initializers run after super(context) and before the constructor body, so this
     * listener already exists when initViews builds the adapter.
     */
    private PayInfoAdapter.ItemClickListener itemClickListener = new PayInfoAdapter.ItemClickListener() {
        @Override
        public void onItemClick(GetStoreItemResponse item) {
            GemStoreView.this.startPayment(item);
        }
    };

    private void dismissLoadingDialog() {
        // loadingDialog is created only on the first purchase, so it may still be null here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void dismissPayWayDialog() {
        if (payWayDialog != null && payWayDialog.isShowing()) {
            payWayDialog.dismiss();
        }
    }

    public void setStoreTip(StoreTip storeTip) {

    }

    private void initViews() {
        // Inflating with attach set to true returns the root itself, so rootView is this view.
        rootView = onCreateView(LayoutInflater.from(getContext()), this);
        onViewCreated(rootView);
        // Created after inflation; the presenter receives the host activity rather than this
        // view's context.
        this.presenter = new StorePresenterImpl(getPayActivity(), this);
        presenter.init();
    }

    private void setupRecyclerView() {
        payInfoAdapter = new PayInfoAdapter(true, itemClickListener);

        final HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(payInfoAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(headerFooterAdapter);
    }


    private boolean isAttached() {
        // The view counts as attached when it has a parent or is visible, and the purchase
        // callbacks skip their UI work otherwise.
        return getParent() != null || this.getVisibility() == View.VISIBLE;
    }

    private void resumePresenter() {
        if (presenter != null) {
            presenter.onStart();
        }
    }


    @Override
    public void showPurchaseFailure() {
        // Cleared before the attached check, so a failed purchase always ends the wait for
        // applyOption, even when nothing is shown.
        waitingForResult = false;

        if (!isAttached()) {
            return;
        }
        dismissLoadingDialog();
        getPayActivity().showCommonTopBarWithoutCurrent(0, ResourceUtils.getString(R.string.store_purchase_failed), 5000);
    }

    /**
     * Call this when the host is finished with the view; because presenter is nulled,
     * resumePresenter and pausePresenter do nothing afterwards.
     */
    public void release() {
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    public void pausePresenter() {
        if (null != this.presenter) {
            this.presenter.onStop();
        }
    }

    public BaseUserActivity getPayActivity() {
        return payActivity;
    }

    public PurchaseResultBar getPurchaseResultDialog() {
        PurchaseResultBar purchaseResultBar = null;
        // getView returns this, so the check always passes and a PurchaseResultBar is created on
        // this view group.
        if (getView() != null) {
            purchaseResultBar = PurchaseResultBar.create((ViewGroup) getView());
        }
        return purchaseResultBar;
    }

    @Override
    public void showCoinCount(int coinCount) {
        mCoinCount.setText(String.valueOf(coinCount));
    }

    public void onLeftBtnClicked() {
        // Repeat taps within the fast-click window are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        dismiss();
    }


    @Override
    public void onNeedLogin() {
        // Finishes the host activity, then opens login with the activity stack above it cleared.
        getPayActivity().finish();
        IntentNavigator.openLoginClearTop(getPayActivity());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility drives the presenter: becoming VISIBLE starts it, and INVISIBLE or GONE stops
        // it.
        if (visibility == View.VISIBLE) {
            resumePresenter();
        } else {
            pausePresenter();
        }
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void setPresenter(StorePresenter presenter) {

    }

    public void setGenderToBuy(String genderToBuy) {
        this.genderToBuy = genderToBuy;
    }

    public void setPaymentActivity(BaseUserActivity payActivity) {
        this.payActivity = payActivity;
    }

    public void setStoreChannel(StoreChannel storeChannel) {
        this.storeChannel = storeChannel;
    }

    private void showLoadingDialog() {
        // Built on the host activity on first use and reused on every later purchase.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createLoadingDialog(getPayActivity());
        }
        loadingDialog.show();
    }

    // After a purchase, the gender chosen for buying is applied to the option
    @Override
    public void applyOption(Object object) {
        // Applies only when a purchase has just succeeded and a gender is set, and only to
        // OnlineOption or VoiceOption; other objects are left alone. For example, with genderToBuy
        // set to g, a purchase success followed by applyOption(onlineOption) sets that option's
        // gender to g, and a second call does nothing.
        if (waitingForResult && !TextUtils.isEmpty(genderToBuy)) {
            if (object instanceof OnlineOption) {
                ((OnlineOption) object).setGender(genderToBuy);
            } else if (object instanceof VoiceOption) {
                ((VoiceOption) object).setGender(genderToBuy);
            }
        }
        // Reset on every call, whether or not anything was applied, so a gender is used for at
        // most one option.
        waitingForResult = false;
        genderToBuy = "";
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup root) {
        // Attach true adds the layout to root and returns root, which is then bound against.
        View view = inflater.inflate(R.layout.view_gem_store, root, true);

        ButterKnife.bind(this, view);
        // Must run after binding because it needs mRecyclerView.
        setupRecyclerView();
        return view;
    }

    public void onViewCreated(View view) {
        FacebookAnalytics.getInstance().trackEventWithKeyValue("STORE_ENTER", "origin", MatchStatsUtils.getTagOrDefault(storeChannel));
        DwhAnalyticUtil.getInstance().trackEvent("STORE_ENTER", "origin", MatchStatsUtils.getTagOrDefault(storeChannel));
    }

    @Override
    public void showPayInfo(PayInfo payInfo) {

    }

    @Override
    public void showStoreList(GetStoreListResponse response) {
        payInfoAdapter.updateStoreList(response);
        dismissLoadingDialog();
    }

    @Override
    public void showPurchaseSuccess(OldUser user, int purchaseType) {
        // Set before the attached check, so applyOption still sees the purchase even when the view
        // is detached.
        waitingForResult = true;
        dismissPayWayDialog();

        // When the view is detached, the coin count, the guide bar and dismiss are all skipped.
        if (!isAttached()) {
            return;
        }

        dismissLoadingDialog();

        showCoinCount(user.getMoney());

        long lastShowNewVipGuideBar = user.getLastShowPrimeGuideBar();
        // Uses the same guide-bar rule as DialogStoreActivity but with no channel exceptions. The
        // timestamp is saved, and after 5000 ms a sticky VipStorePlaceholder is posted, so a
        // subscriber that registers later still receives it.
        if (!user.getIsVip()
                && TimeUtil.isNotSameDay(lastShowNewVipGuideBar)) {
            user.setLastShowPrimeGuideBar(TimeUtil.nowMillis());
            LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
            //show new vip guide bar
            ThreadUtils.getMainHandler().postDelayed(() -> EventBus.getDefault().postSticky(new VipStorePlaceholder()), 5000);
        }
        dismiss();
    }

    @Override
    public void showVipInfo(VipSubsInfo vipSubsInfo) {
        if (vipSubsInfo != null) {
            // A free trial is shown only when the offer both allows one and has one; a null offer
            // hides the VIP row.
            bindVipStore(vipSubsInfo, vipSubsInfo.canFreeTrial() && vipSubsInfo.hasFreeTrial());
        } else {
            vipPriceLayout.setVisibility(GONE);
        }
    }

    private void bindVipStore(VipSubsInfo vipSubsInfo, boolean freeTrial) {
        if (vipSubsInfo == null) {
            return;
        }
        vipPriceLayout.setVisibility(VISIBLE);

        gemPriceText.setText(String.valueOf(vipSubsInfo.getTotalGems()));

        // The text is the discount plus the header, and every [gem] token in it is then replaced
        // by a 16 dp gem icon span.
        gemBonusText.setText(vipSubsInfo.getPrimeDiscount() + " + " + vipSubsInfo.getHeaderText());
        TextSpanUtils.insertDrawableSpans(gemBonusText, "[gem]", R.drawable.ic_gem_small, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F));

        if (freeTrial) {
            //free trial
            if (!TextUtils.isEmpty(vipSubsInfo.getDisplayPrice())) {
                // The numeric part of the display price is replaced by 0.00 to form the trial
                // price, and the full price is shown struck through. If extractNumber returns 9.99
                // for $9.99, the row reads $0.00 beside a struck $9.99; replace swaps every
                // occurrence of that number.
                String fullPrice = vipSubsInfo.getDisplayPrice();
                String price = StringUtils.extractNumber(fullPrice);
                String trialPrice = fullPrice.replace(price, "0.00");
                originalPriceText.setText(trialPrice);
                strikePriceText.setText(fullPrice);
                TextSpanUtils.applyStrikeThrough(strikePriceText);
            } else {
                // Without a display price, the trial shows a bare 0.00 and an empty strike line.
                originalPriceText.setText("0.00");
                strikePriceText.setText("");
            }

            strikePriceText.setVisibility(VISIBLE);
            discountView.setVisibility(GONE);
        } else {
            //no trial
            originalPriceText.setText(vipSubsInfo.getDisplayPrice());
            // With no trial, the plain display price is shown, the strike line is hidden and
            // discountView is made visible.
            strikePriceText.setVisibility(GONE);
            discountView.setVisibility(VISIBLE);
        }

        // Replaced on each bind, so only one listener is active, and it opens the VIP store with
        // the source gem_store.
        vipPriceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openVipStoreWithSource(getPayActivity(), "gem_store");
            }
        });
    }

    private void startPayment(GetStoreItemResponse storeItem) {
        // The dialog takes this view's context and passes true where DialogStoreActivity passes
        // false. The confirm callback matches the activity's, except that the loading dialog is
        // created on first use.
        payWayDialog = new PayWayDialog(getContext(), storeItem.getStorePrice(), true, view -> {
            showLoadingDialog();
            PayInfo payInfo = storeItem.convertPayInfo("match_product");
            payInfo.setStoreChannel(storeChannel);
            presenter.purchase(payInfo);
        });
        payWayDialog.show();
    }

    private View getView() {
        return this;
    }
}

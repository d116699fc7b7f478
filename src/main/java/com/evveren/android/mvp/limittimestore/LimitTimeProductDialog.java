/*
 * Shows a time-limited gem offer with its countdown and a buy button, and runs the WeChat Pay
 * purchase for it. LimitTimeProductManager creates the dialog, calls initialize() with the offer
 * and pushes countdown text through updateCountdown(). Both initialize() and onViewCreated() call
 * tryRefreshViews(), so the views are filled in by whichever of the two runs last. The unbinder
 * field marks a live view: once onDestroyView() clears it, countdown updates and late purchase
 * callbacks leave the views alone. Closing, or a finished purchase, reports to the DismissListener
 * before the dialog dismisses.
 */
package com.evveren.android.mvp.limittimestore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.LimitTimeProductInfo;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.PurchaseResult;
import com.evveren.android.mvp.store.PayInfo;
import com.evveren.android.store.WXPurchaseHelper;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;
import com.evveren.android.wxapi.WxShareHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LimitTimeProductDialog extends BaseDialogFragment {

    private static final Logger LOG = LoggerFactory.getLogger(LimitTimeProductDialog.class);

    /**
     * Non-null only between onViewCreated() and onDestroyView(); isViewClosed() reads it to decide
     * whether the bound view fields may be touched.
     */
    Unbinder unbinder;
    TextView mTvCountdown;
    ImageView mClose;
    TextView mTvNormalGemCount;
    TextView mTvExtraGemCount;
    TextView mTvProductPrice;
    TextView mTvProductDiscount;
    TextView mBtnBuyNow;
    LinearLayout mLlBuyWrapper;
    TextView mTvGoogleInvalid;
    View mNotificationNotice;

    private LimitTimeProductInfo productInfo;
    /**
     * Set by the buy button and cleared only in onDestroyView(). LimitTimeProductManager.reset() reads it
     * through getTagName() and leaves the dialog up while it is true.
     */
    private boolean purchasing;
    /**
     * Null until initialize() runs, which tryRefreshViews() treats as not ready to draw; otherwise
     * it holds whether WxShareHelper reports WeChat Pay support.
     */
    private Boolean purchaseReady;

    private OldUser user;

    public boolean getTagName() {
        return purchasing;
    }

    // the view counts as closed once it has been unbound or the fragment is gone
    private boolean isViewClosed() {
        return unbinder == null || isRemoving();
    }

    /**
     * The manager calls this on each timer tick, which can happen before the view exists or after
     * it is gone; both checks keep the call away from unbound fields.
     */
    public void updateCountdown(String countdown) {
        if (isViewClosed()) return;
        if (mTvCountdown != null)
            mTvCountdown.setText(countdown);
    }

    private DismissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                LimitTimeProductDialog.this.user = user;
            }
        });
    }

    public void onGetSettingClick() {
        // A second guard against quick repeat taps, on top of the binding's debounced listener.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        IntentNavigator.openNotificationSettings(getActivity());
    }

    public void onMBtnLimitProductBuyNowClicked() {
        if (ClickUtils.isFastDoubleClick()) return;

        if (productInfo != null) {
            purchasing = true;
            PayInfo info = productInfo.convert();
            trackPurchase(info);
            // Close and buy stay disabled while the payment runs, so the dialog cannot be closed
            // and no second order can start; onError turns them back on, and onFinished dismisses
            // instead.
            mClose.setClickable(false);
            mBtnBuyNow.setClickable(false);
            // The store's WeChat Pay path: the order is credited once it is paid.
            WXPurchaseHelper.getInstance().buyProduct(info, new FinishListener<PurchaseResult>() {
                @Override
                public void onFinished(PurchaseResult result) {
                    purchasing = false;
                    // The refresh comes before the view check, so it still happens when the dialog
                    // was closed in the meantime.
                    LoginManager.getInstance().refresh();
                    if (isViewClosed()) return;
                    if (dismissListener != null)
                        dismissListener.onDismiss();
                    dismissAllowingStateLoss();
                }

                @Override
                public void onError(String errorMsg) {
                    LOG.debug("buy limit time product onError:{}", errorMsg);
                    purchasing = false;
                    if (isViewClosed()) return;
                    mClose.setClickable(true);
                    mBtnBuyNow.setClickable(true);
                }
            });
        }

    }

    public void onMIvLimitProductCloseClicked() {
        if (ClickUtils.isFastDoubleClick()) return;
        FacebookAnalytics.getInstance().trackEventWithKeyValue("LIMIT_DISCOUNT_POPUP", "action", "close");
        DwhAnalyticUtil.getInstance().trackEvent("LIMIT_DISCOUNT_POPUP", "action", "close");
        // The listener runs before dismissal, so the manager can mark the dialog hidden and bring
        // its listeners back if the timer has started.
        if (dismissListener != null)
            dismissListener.onDismiss();
        dismissAllowingStateLoss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        tryRefreshViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        purchasing = false;
        // unbind() nulls every bound field; clearing unbinder afterwards makes isViewClosed() true
        // for any callback that arrives later.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-checked on every resume, so returning from the settings opened by
        // onGetSettingClick() hides the notice once permission is granted.
        mNotificationNotice.setVisibility(PermissionUtils.hasNotificationPermission() ? View.GONE : View.VISIBLE);
    }


    private void tryRefreshViews() {
        LOG.debug("tryRefreshViews():mIsPurchaseReady = {},mInfo={},isViewClosed() ={}",
                purchaseReady, productInfo, isViewClosed());

        // Drawing needs the offer and readiness from initialize() and a bound view; whichever of
        // initialize() or onViewCreated() comes first returns here, and the second one draws.
        if (purchaseReady == null || productInfo == null || isViewClosed()) return;
        mTvNormalGemCount.setText(String.valueOf(productInfo.getOriginalGemCount()));
        mTvExtraGemCount.setText(String.valueOf(productInfo.getExtraGemCount()));
        // Price and discount are filled in only when WeChat Pay is available; otherwise the buy
        // block is hidden and the invalid-account text takes its place.
        if (purchaseReady) {
            mTvProductPrice.setText(String.valueOf(productInfo.getPrice()));
            mTvProductDiscount.setText(productInfo.getDiscount());
        }

        mLlBuyWrapper.setVisibility(purchaseReady ? View.VISIBLE : View.GONE);
        mTvGoogleInvalid.setVisibility(purchaseReady ? View.GONE : View.VISIBLE);

    }


    /**
     * The manager's showDialog() may call this repeatedly; each call replaces the offer and
     * redraws if the view is up. The object is the one the manager holds, so filling in the price
     * here changes it there too.
     */
    public void initialize(LimitTimeProductInfo limitTimeProductInfo) {
        LOG.debug("initialize(): limitTimeProductInfo = {}", limitTimeProductInfo);
        productInfo = limitTimeProductInfo;
        // No billing library looks the store price up: the offer shows the dollar price it came
        // with, and it can be bought whenever WeChat Pay can.
        if (productInfo.getPrice() == null) {
            productInfo.setPrice(String.valueOf(productInfo.getDollarPrice()));
        }
        purchaseReady = WxShareHelper.isSupported();
        tryRefreshViews();
    }
    public void trackPurchase(PayInfo info) {
        FacebookAnalytics.getInstance().trackEventWithKeyValue("LIMIT_DISCOUNT_POPUP", "action", "purchase");
        DwhAnalyticUtil.getInstance().trackEvent("LIMIT_DISCOUNT_POPUP", "action", "purchase");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_limit_time_product;
    }
}

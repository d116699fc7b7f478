/*
 * Screen for buying super messages: onCreate binds views, sets up a one-column product list,
 * records whether payment is available, logs the visit with its source, and creates and inits the
 * presenter before the first onStart. The presenter reports products through onProductsLoaded,
 * which stores the response and banner phase and redraws through refreshBanner. A countdown to the
 * response's next timestamp moves the banner from phase 0 to 1 when it ends. Tapping a product
 * asks the presenter to buy it, or closes the screen when payment is unavailable.
 */
package com.evveren.android.mvp.supmsgstore;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.mvp.common.BaseUserActivity;
import com.evveren.android.store.PurchaseProcessor;
import com.evveren.android.store.WXPurchaseHelper;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.wxapi.WxShareHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupMsgStoreActivity
        extends BaseUserActivity implements SupMsgStoreView {

    CircleImageView mBannerLogo;

    TextView mTvBannerTitle;

    TextView mTvBannerCountdown;

    TextView mTvBannerTip;

    RecyclerView mRvProductList;

    TextView mGoogleDisable;


    /**
     * Fixed in onCreate; when false the product list is hidden, mGoogleDisable is shown, and a
     * product tap finishes the activity.
     */
    private boolean storeAvailable;

    private Logger logger = LoggerFactory.getLogger(SupMsgStoreActivity.class);
    private SupMsgStorePresenter presenter;
    /**
     * At most one timer runs: startCountDown and refreshBanner cancel the previous one, and
     * onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;
    private SupMsgProductAdapter productAdapter;

    /** The payment flow the presenter buys super messages through (WeChat Pay). */
    public PurchaseProcessor getStoreHelper() {
        return WXPurchaseHelper.getInstance();
    }

    /**
     * Last response from the presenter; refreshBanner reads its timestamp and products and copes
     * with it being null.
     */
    private GetCoinProductsResponse productsResponse;
    /**
     * Any value above 0 shows the fixed infinite banner; 0 or below shows the countdown and avatar
     * banner.
     */
    private int bannerPhase;

    // avatar shown in the banner
    private String avatarUrl;
    /**
     * Only its emptiness matters: it decides whether mTvBannerTip shows in the low-phase banner.
     */
    private String firstName;


    /**
     * Missing extras come back as null; the same SOURCE extra is sent to both analytics trackers.
     */
    private void readIntentExtras() {
        avatarUrl = getIntent().getStringExtra("AVATAR_URL");
        firstName = getIntent().getStringExtra("FIRST_NAME");
        FacebookAnalytics.getInstance()
                         .trackEventWithKeyValue("SUPER_MSG_STORE",
                                                 "source",
                                                 getIntent().getStringExtra("SOURCE"));
        DwhAnalyticUtil.getInstance()
                         .trackEvent("SUPER_MSG_STORE",
                                                 "source",
                                                 getIntent().getStringExtra("SOURCE"));
    }

    /**
     * A vertical grid with span 1 lays out one product per row; taps route through the adapter to
     * onProductSelected.
     */
    private void setupProductList() {
        productAdapter = new SupMsgProductAdapter();
        productAdapter.setClickListener(this::onProductSelected);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL,
                false);
        mRvProductList.setLayoutManager(layoutManager);
        mRvProductList.setAdapter(productAdapter);
    }

    @Override
    public void showError() {
        showCommonTopBarWithoutCurrent(R.drawable.ic_warning,
                ResourceUtils.getString(R.string.error_unknown),
                3000);
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish makes every exit, including close and onCloseClick, use these
        // transition animations.
        overridePendingTransition(R.anim.right_in_cus, R.anim.move);
    }

    public void onCloseClick() {
        // Drops a rapid repeat tap so finish is not called twice in a row.
        if (ClickUtils.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_msg_store);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it needs mRvProductList already bound.
        setupProductList();
        // Payment goes through WeChat Pay, so the store is available only where WeChat is.
        storeAvailable = WxShareHelper.isSupported();
        readIntentExtras();

        // The presenter is stored before init so later calls such as onStart and buyProduct reach
        // it.
        setPresenter(new SupMsgStorePresenterImpl(this, this));
        presenter.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onFinish cannot call refreshBanner on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void close() {
        finish();
    }

    public void setPresenter(SupMsgStorePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * When payment is unavailable the tap closes the screen instead of buying; a null selection is
     * only logged.
     */
    public void onProductSelected(GetCoinProductsResponse.Product selection) {
        if (!storeAvailable) {
            finish();
            return;
        }

        if (selection != null) {
            presenter.buyProduct(selection);
        } else {
            logger.error("onBuyClick: selection = null");
        }
    }

    @Override
    public void onProductsLoaded(GetCoinProductsResponse response, int bannerPhase) {
        productsResponse = response;
        this.bannerPhase = bannerPhase;
        refreshBanner();
    }

    /**
     * Cancels any running countdown first, because the low-phase branch may start a new one.
     * Example: a next timestamp 90,000 ms ahead starts a countdown showing 00:01:30; when it ends,
     * phase 0 becomes 1 and this method shows the infinite banner.
     */
    private void refreshBanner() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        dismissLoading();
        if (bannerPhase > 0) {
            mTvBannerCountdown.setVisibility(View.GONE);
            mTvBannerTip.setVisibility(View.VISIBLE);
            mBannerLogo.setImageResource(R.drawable.ic_sponsor_infinite);

        } else {
            // Counts down only to a future timestamp; otherwise INVISIBLE hides the countdown but
            // keeps its space, unlike GONE in the high-phase branch.
            if (productsResponse != null && productsResponse.getNextTimeStamp() > System.currentTimeMillis()) {
                mTvBannerCountdown.setVisibility(View.VISIBLE);
                mTvBannerCountdown.setText("");
                startCountDown(productsResponse.getNextTimeStamp() - System.currentTimeMillis(), mTvBannerCountdown);
            } else {
                mTvBannerCountdown.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(firstName)) {
                mTvBannerTip.setVisibility(View.VISIBLE);
            } else {
                mTvBannerTip.setVisibility(View.GONE);
            }
            // Without an avatar URL the logo keeps whatever image it already had.
            if (!TextUtils.isEmpty(avatarUrl)) {
                DrawableRequestBuilder imageRequestBuilder = Glide.with(this).load(avatarUrl);
                // The infinite logo is shown while the avatar loads.
                imageRequestBuilder.placeholder(R.drawable.ic_sponsor_infinite);
                imageRequestBuilder.dontAnimate();
                imageRequestBuilder.centerCrop();
                imageRequestBuilder.into(mBannerLogo);
            }
        }
        // Availability is applied after either banner branch, so it holds in every phase.
        if (!storeAvailable) {
            mGoogleDisable.setVisibility(View.VISIBLE);
            mRvProductList.setVisibility(View.GONE);
        } else {
            mGoogleDisable.setVisibility(View.GONE);
            mRvProductList.setVisibility(View.VISIBLE);

            if (productsResponse != null) {
                // Products are only pushed when a response exists; the adapter keeps just the
                // first one.
                productAdapter.setProducts(productsResponse.getProducts());
            }
        }
    }

    /**
     * time is the remaining milliseconds; the view is updated every 1000 ms and the timer replaces
     * any running one.
     */
    public void startCountDown(long time, final TextView countdownView) {
        final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Formats the remaining milliseconds as a time since epoch in GMT, so the device time zone
        // does not shift it; 90,000 ms shows 00:01:30, and spans over 24 hours wrap, so 25 hours
        // shows 01:00:00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onTick(long time) {
                countdownView.setText(formatter.format(time));
            }

            @Override
            public void onFinish() {
                // 倒计时完成之后调用的方法
                if (bannerPhase == 0) {
                    bannerPhase += 1;
                }
                refreshBanner();
            }
        };

        countDownTimer.start(); // start
    }


}

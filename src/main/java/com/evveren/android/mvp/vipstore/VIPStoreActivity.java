/*
 * Runs the VIP store screen. It binds its views, creates a VipStorePresenterImpl, and passes
 * lifecycle, purchase, reclaim and auto-renew actions to it. The presenter answers through the
 * VipStoreView methods. When showVipDetail gets a StorePageInfo, renderVipData loads the
 * descriptions into a looping pager. It then picks, from PrimeHelper flags, a single price line, a
 * product grid, or the reclaim and name panel for prime users. onCreate must set presenter before
 * anything else calls it, and the asynchronous callbacks check view fields for null before using
 * them.
 */
package com.evveren.android.mvp.vipstore;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.jude.rollviewpager.RollPagerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.prime.PrimeHelper;
import com.evveren.android.prime.model.PrimeProduct;
import com.evveren.android.prime.model.StorePageInfo;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.VIPDescription;
import com.evveren.android.data.response.PrimeDetailResponse;
import com.evveren.android.event.ConversationKey;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VIPStoreActivity extends CommonActivity implements VipStoreView {

    private static final Logger logger = LoggerFactory.getLogger(VIPStoreActivity.class);

    /**
     * These views are assigned by VIPStoreActivity_ViewBinding during ButterKnife.bind in
     * onCreate. They are package-private so the binding class can write them, and set them back to
     * null in unbind.
     */
    TextView mTitle;
    RollPagerView mDesViewpager;
    TextView mGetVipPrice;
    TextView mGetVipConfirm;
    TextView mGetVipClose;
    LinearLayout mGetVipWrapper;
    LinearLayout mReclaimWrapper;
    TextView mReclaimText;

    TextView mProductTitle;
    TextView mProductDesc;
    SwitchButton mSwitchBtn;
    TextView mExtraInfoTittle;
    TextView mExtraInfoContent;
    ViewStub mVsFreePop;
    private FreePopPage freePopPage;
    RecyclerView mRvMultiProducts;
    ImageView ivClose;
    TextView tvVipName;
    LinearLayout llVipName;
    TextView tvReminder;
    LinearLayout llTopContainer;
    LinearLayout llBottomDetailContainer;

    private VipStorePresenter presenter;
    /**
     * Holds the SOURCE_TYPE intent extra. It is sent to both analytics trackers on entry and
     * passed with every purchase request.
     */
    private String sourceType;
    /**
     * Holds the last page data rendered. onGetVipConfirmClicked falls back to its first product
     * when no grid selection exists.
     */
    private StorePageInfo vipDetail;
    private PrimeProductAdapter productAdapter;
    private VipDescriptionPagerAdapter descriptionAdapter;
    /**
     * True from onSaveInstanceState until the next onResume, and reported as is by isStateSaved.
     */
    private boolean stateSaved;
    private VipConfirmDialog confirmDialog;

    /**
     * Creates the dialog once and reuses it afterwards. Confirming is always allowed and turns the
     * auto-renew switch on. If the switch was off, its change listener then calls
     * presenter.setAutoRenew(true). Cancel dismisses this same instance.
     */
    private VipConfirmDialog getConfirmDialog(){
        if(confirmDialog == null){
            confirmDialog = new VipConfirmDialog();
            confirmDialog.setCallback(new NewStyleBaseConfirmDialog.DefaultConfirmCallback(){
                @Override
                public boolean canConfirm() {
                    if(mSwitchBtn == null){
                        return true;
                    }
                    mSwitchBtn.setChecked(true);
                    return true;
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    confirmDialog.dismissSelf();
                }
            });
        }
        return confirmDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_store_activity);
        ButterKnife.bind(this);
        // The presenter has to be set before init and before the switch listener below can fire,
        // since both go through this field.
        setPresenter(new VipStorePresenterImpl(this));
        presenter.init();

        // Entry events go to the two trackers only when a source is present. The entry time below
        // is stored in milliseconds every time.
        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        if (!TextUtils.isEmpty(sourceType)) {
            logger.debug("enter vip source:{}", sourceType);
            FacebookAnalytics.getInstance().trackEventWithKeyValue(
                    "VIP_STORE_ENTER",
                    "source", sourceType);

            DwhAnalyticUtil.getInstance().trackEvent("VIP_STORE_ENTER",
                    "source", sourceType);
        }
        PreferenceHelper.getInstance().putLong("LAST_ENTER_VIP_STORE", System.currentTimeMillis());

        bindExtraInfo(mExtraInfoContent);
        // Only user toggles are expected here. showReclaimState sets the server value with
        // setCheckedImmediatelyNoEvent, so that value does not come back to the presenter as a
        // change.
        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setAutoRenew(isChecked);
            }
        });

        adjustContainerPadding();
    }

    private void adjustContainerPadding(){
        // Posting defers the fitting to a later turn of the main-thread queue, after onCreate
        // returns. The null check covers bindings cleared before the runnable runs.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if(llTopContainer == null){
                    return;
                }
                ViewUtils.fitLayoutToScreen(llTopContainer, CCApplication.getInstance());
                ViewUtils.fitLayoutToScreen(llBottomDetailContainer, CCApplication.getInstance());
            }
        });
    }

    /**
     * Copies title, body and image from each response entry into a new array in the same order,
     * and returns null for a null list. As a side effect it shows the first entry in the title and
     * body views. With two entries, for example, the result has length 2 and the first title
     * appears at once, before any page change.
     */
    private VIPDescription[] toVipDescriptions(List<PrimeDetailResponse.Description> dds) {
        if (dds == null) {
            return null;
        }
        VIPDescription[] vips = new VIPDescription[dds.size()];
        for (int i = 0; i < dds.size(); i++) {
            VIPDescription vd = new VIPDescription();
            PrimeDetailResponse.Description d = dds.get(i);
            vd.setTitle(d.getTitle());
            vd.setBody(d.getBody());
            vd.setImage(d.getImage());
            vips[i] = vd;
        }
        showDescription(vips[0]);
        return vips;
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void onDataCleared() {
    }

    @Override
    public void showNetworkError() {
        // The error bar is shown 100 ms later on the UI thread, with a duration argument of 5000.
        // It is skipped if the activity is gone by then.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if(!IntentNavigator.isActivityGone(VIPStoreActivity.this)){
                showCommonTopBar(0, getString(R.string.network_error), 5000);
            }
        }, 100L);
    }

    @Override
    public void onVipPurchaseSuccess() {
        logger.debug("onVipPurchaseSuccess()");
        showCommonTopBar(0, getString(R.string.update_as_vip_success), 5000);
    }

    /**
     * Disables the reclaim button. The confirm dialog appears only while FIRST_VIP_REMINDER is
     * still true, which is its default. The flag is set to false before showing, so later calls
     * never show the dialog again.
     */
    @Override
    public void showReclaimReminder() {
        if(mReclaimText == null){
            return;
        }
        mReclaimText.setEnabled(false);
        mReclaimText.setClickable(false);
        if (PreferenceHelper.getInstance().getBoolean("FIRST_VIP_REMINDER", true)) {
            PreferenceHelper.getInstance().putBoolean("FIRST_VIP_REMINDER", false);
            getConfirmDialog().showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the back key in the loading dialog, slides the screen out toward
        // the bottom.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        // Example: if LAST_FREE_VIP_POP_SHOW is 13 hours old, the first press stores the current
        // time and returns. A second press within 12 hours falls through to the normal back
        // handling.
        if (null == freePopPage) {
            long lastShow = PreferenceHelper.getInstance().getLong("LAST_FREE_VIP_POP_SHOW");
            // swallows the back press at most once every 12 hours
            if (TimeUtil.isHoursElapsed(lastShow, 12L)) {
                PreferenceHelper.getInstance().putLong("LAST_FREE_VIP_POP_SHOW", System.currentTimeMillis());
                return;
            }
        }
        if(null != freePopPage){
            freePopPage.isCancelable();
            throw null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A ConversationKey event is posted on the default EventBus before the presenter is torn
        // down.
        EventBus.getDefault().post(new ConversationKey());
        presenter.destroy();
        super.onDestroy();
    }

    public void onGetVipCloseClicked() {
        onBackPressed();
    }

    /**
     * Chooses what to buy. The grid's selection is used when the grid is visible; otherwise the
     * first product of the last page data is used. If neither exists, null is passed to the
     * presenter.
     */
    public void onGetVipConfirmClicked() {
        PrimeProduct product = null;
        if (mRvMultiProducts.getVisibility() == View.VISIBLE && productAdapter != null) {
            product = productAdapter.getSelectedProduct();
        }
        if (product == null && vipDetail != null && vipDetail.getProducts() != null) {
            product = vipDetail.getProducts().get(0);
        }
        presenter.purchaseProduct(sourceType, product);
    }

    public void onReclaimClicked() {
        presenter.reclaim();
    }

    @Override
    protected void onResume() {
        this.stateSaved = false;
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    public void bindExtraInfo(TextView mExtraInfoContent) {

    }

    @Override
    protected void onStart(){
        super.onStart();
        presenter.onStart();
    }

    public void setPresenter(VipStorePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The adapter, dot indicator and page listener are built only on the first call; later calls
     * only replace the adapter's array. The listener maps the looping position back into the array
     * given on that first call, and clamps the index to the range 0 to length-1. With 3 entries,
     * position 7 gives 7 % 3 = 1.
     */
    public void setDescriptions(VIPDescription[] descriptions) {
        if (descriptionAdapter == null) {
            descriptionAdapter = new VipDescriptionPagerAdapter(mDesViewpager);
            mDesViewpager.setAdapter(descriptionAdapter);
            DotIndicatorDrawable indicatorDrawable = new DotIndicatorDrawable(this,
                    Color.parseColor("#ad3ef5"), Color.parseColor("#412768"));
            mDesViewpager.setHintView(indicatorDrawable);
            mDesViewpager.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (mProductTitle == null || mProductDesc == null) {
                        return;
                    }
                    int realIdx = position % descriptionAdapter.getRealCount();
                    int verifyPos = realIdx >= descriptions.length
                            ? descriptions.length - 1
                            : realIdx;
                    if (verifyPos < 0) {
                        verifyPos = 0;
                    }
                    showDescription(descriptions[verifyPos]);
                }
            });
        }
        descriptionAdapter.setDescriptions(descriptions);
    }

    private void renderVipData(StorePageInfo vipDetail) {
        this.vipDetail = vipDetail;
        // Descriptions are set first, and toVipDescriptions also fills the title and body text
        // views.
        setDescriptions(toVipDescriptions(vipDetail.getDescription()));
        mGetVipWrapper.setVisibility(View.GONE);
        // isPrime decides the lower panel. Prime users get the reclaim state and their first name
        // instead of the price and confirm button.
        boolean isPrime = PrimeHelper.getInstance().isPrime();

        if(PrimeHelper.getInstance().isPurchaseAvailable()){
            mGetVipWrapper.setVisibility(View.VISIBLE);
            List<PrimeProduct> products = vipDetail.getProducts();
            if(products != null) {
                // More than one product shows the selectable grid. Otherwise the first product's
                // subtitle becomes the price line. If that first product is null, rendering stops
                // here and the prime and non-prime section below is never applied.
                if (products.size() > 1) {
                    showMultiProducts(vipDetail.getButton(), products);
                } else {
                    PrimeProduct mPrimeProduct = products.get(0);
                    if(mPrimeProduct == null){
                        return;
                    }
                    showPriceText(mPrimeProduct.getSubtitle(), mPrimeProduct.getPrice());
                }
            }
        }

        if (isPrime) {
            showReclaimState(vipDetail.isReclaimed(), vipDetail.getButton(), vipDetail.isRemindMe());
            mGetVipWrapper.setVisibility(View.VISIBLE);
            // In the prime layout, margins are cleared and the price and confirm views are hidden.
            // The wrapper keeps what showReclaimState left in it, such as the close button when
            // there is no button text.
            ViewUtils.setMargins(mGetVipWrapper, 0, 0, 0, 0);
            mGetVipPrice.setVisibility(View.GONE);
            mGetVipConfirm.setVisibility(View.GONE);
            llVipName.setVisibility(View.VISIBLE);
            // The user arrives asynchronously, so the callback checks tvVipName in case the views
            // were cleared in the meantime.
            LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                @Override
                public void onFetched(OldUser user) {
                    if(tvVipName == null){
                        return;
                    }
                    tvVipName.setText(user.getFirstName());
                }
            });
        } else {
            mReclaimWrapper.setVisibility(View.GONE);
            mGetVipWrapper.setVisibility(View.VISIBLE);
            llVipName.setVisibility(View.GONE);
        }
    }


    private void showDescription(VIPDescription vipDes) {
        mProductTitle.setText(vipDes.getTitle());
        mProductDesc.setText(vipDes.getBody());
    }

    /**
     * The grid gets one column per product, fixed when the adapter is first created; later calls
     * reuse that layout manager even if the count changes. With 3 products the grid is 3 columns
     * wide, so all of them sit in one row. The confirm button gets 24 dp side margins.
     */
    private void showMultiProducts(String buttonStr, List<PrimeProduct> primeProducts) {
        mGetVipPrice.setVisibility(View.GONE);
        mGetVipWrapper.setVisibility(View.VISIBLE);

        if (productAdapter == null) {
            productAdapter = new PrimeProductAdapter();
            mRvMultiProducts.setLayoutManager(new GridLayoutManager(this, primeProducts.size(), RecyclerView.VERTICAL, false));
            mRvMultiProducts.setAdapter(productAdapter);
        }
        productAdapter.setProducts(primeProducts);
        mRvMultiProducts.setVisibility(View.VISIBLE);
        ViewUtils.setMargins(mGetVipConfirm, DensityUtils.dpToPx(24.0F), DensityUtils.dpToPx(0.0F),
                DensityUtils.dpToPx(24.0F), 0);
    }

    /**
     * Replaces every [price] token in the subtitle with the price. For example, "Only
     * [price]/month" with "$9.99" becomes "Only $9.99/month". If either value is null, no view is
     * changed.
     */
    private void showPriceText(String text, String price) {
        if(text == null || price == null){
            return;
        }
        mRvMultiProducts.setVisibility(View.GONE);
        mGetVipPrice.setVisibility(View.VISIBLE);

        String replacedText = text.replace("[price]", price == null ? "null" : price);
        mGetVipPrice.setText(replacedText);
    }

    @Override
    public void showVipDetail(StorePageInfo vipDetail) {
        // A null page is ignored, which leaves the previous rendering in place.
        if(vipDetail == null){
            return;
        }
        this.renderVipData(vipDetail);
    }

    /**
     * With no button text, the reclaim row is hidden and the purchase row shows only the close
     * button. Otherwise the reclaim row shows the text and the remind-me switch is set without
     * firing its listener. The reclaim button is enabled and clickable only while isReclaimed is
     * false.
     */
    private void showReclaimState(boolean isReclaimed, String btnText, boolean isRemindMe) {
        if (TextUtils.isEmpty(btnText)) {
            mReclaimWrapper.setVisibility(View.GONE);
            mGetVipWrapper.setVisibility(View.VISIBLE);
            mGetVipConfirm.setVisibility(View.GONE);
            mGetVipClose.setVisibility(View.VISIBLE);
            return;
        }

        mReclaimWrapper.setVisibility(View.VISIBLE);
        mGetVipWrapper.setVisibility(View.GONE);
        mReclaimText.setText(btnText);
        mSwitchBtn.setCheckedImmediatelyNoEvent(isRemindMe);
        mReclaimText.setEnabled(!isReclaimed);
        mReclaimText.setClickable(!isReclaimed);
    }

    @Override
    public boolean isStateSaved() {
        return this.stateSaved;
    }


    /**
     * Shows or hides the loading dialog from CommonActivity. Whenever that dialog exists, its back
     * key is set to finish the whole activity rather than just close the dialog. The listener is
     * installed again on every call.
     */
    @Override
    public void showProgress(boolean showOrNot) {
        logger.debug("showProgressOrNot():showOrNot = {}", showOrNot);
        if (showOrNot) {
            showLoading();
        } else {
            dismissLoading();
        }
        if(loadingDialog != null){
            this.loadingDialog.setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            });
        }
    }
}

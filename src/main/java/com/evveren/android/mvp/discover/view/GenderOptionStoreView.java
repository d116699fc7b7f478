/*
 * A FilterView over OnlineOption that shows a list of products to buy. Every constructor runs
 * setUpView(), which inflates view_option_store into this view, binds the list and the failure
 * view, and attaches a MatchCostAdapter whose product selections go to mProductClickListener. That
 * listener hands the product and mSelectedOption to the PurchaseListener given to setListener(),
 * and the close button dismisses the view.
 */
package com.evveren.android.mvp.discover.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.CoinsRedeemProduct;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.mvp.discover.adapter.MatchCostAdapter;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.widget.overlay.FilterView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenderOptionStoreView extends FilterView<OnlineOption> {

    private static final Logger LOGGER = LoggerFactory.getLogger(GenderOptionStoreView.class);

    RecyclerView mRecyclerView;
    View mFailedView;
    private MatchCostAdapter mAdapter;
    private PurchaseListener mPurchaseListener;
    /**
     * Passed along with every purchase, even when it is null.
     */
    private OnlineOption mSelectedOption;
    private MatchCostAdapter.ProductListener mProductClickListener = new MatchCostAdapter.ProductListener() {

        @Override
        public void onProductSelected(CoinsRedeemProduct product) {
            // The result of ClickUtils.isValidClick() is only logged here; it does not block the
            // purchase.
            LOGGER.debug("buy listen:{}, product:{}", mPurchaseListener != null, ClickUtils.isValidClick());
            // Selections made before setListener() is called are dropped without notice.
            if (mPurchaseListener != null) {
                mPurchaseListener.onPurchase(product, mSelectedOption);
            }
        }
    };

    public GenderOptionStoreView(Context context) {
        super(context);
        setUpView();
    }

    private void setUpView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.view_option_store, this, true);
        // Must follow inflation, because the lookups search this view's children for
        // recycler_stores, failed_view and dialog_close_btn.
        ButterKnife.bind(this);

        mAdapter = new MatchCostAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CCApplication.getInstance()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(mProductClickListener);
    }

    @Override
    public void bindData(OnlineOption data) {

    }

    public void onClose() {
        // Reached from the debounced close button; dismiss() is inherited from FilterView.
        dismiss();
    }

    public interface PurchaseListener {
        void onPurchase(CoinsRedeemProduct product, OnlineOption selectedOption);
    }

    public void setListener(PurchaseListener listener) {
        this.mPurchaseListener = listener;
    }

    public GenderOptionStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public GenderOptionStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView();
    }
}

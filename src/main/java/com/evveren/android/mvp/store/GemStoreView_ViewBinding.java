/*
 * Fills GemStoreView's package-private view fields from the inflated layout. On unbind it clears
 * them and detaches the back-button listener, and unbind may run only once.
 */
package com.evveren.android.mvp.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

/**
 * Binds the list, the back button, the coin count and the VIP offer's views. The back button reaches onLeftBtnClicked
 * through a debouncing listener, on top of the fast-click check inside that method.
 */
public class GemStoreView_ViewBinding implements Unbinder {
    private GemStoreView target;

    /**
     * Kept so that unbind can still remove the listener after the target's fields are cleared.
     */
    private View backButtonView;

    public GemStoreView_ViewBinding(GemStoreView target, View view) {
        this.target = target;

        // Each lookup fails with its quoted description if the id is missing, so the layout must
        // contain all nine bound views.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_store_product_list, "field 'mRecyclerView'", RecyclerView.class);

        View button = Utils.findRequiredView(view, R.id.iv_back_left, "field 'mBackBtn' and method 'onLeftBtnClicked'");
        target.mBackBtn = button;
        backButtonView = button;

        // The anonymous listener captures target, which keeps the store view reachable until
        // unbind removes the listener.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLeftBtnClicked();
            }
        });
        target.mCoinCount = Utils.findRequiredViewAsType(view, R.id.tv_coin_count, "field 'mCoinCount'", TextView.class);
        target.vipPriceLayout = Utils.findRequiredView(view, R.id.ll_vip_price, "field 'vipPriceLayout'");
        target.gemPriceText = Utils.findRequiredViewAsType(view, R.id.tv_vip_gem_price, "field 'gemPriceText'", TextView.class);
        target.gemBonusText = Utils.findRequiredViewAsType(view, R.id.tv_vip_gem_bonus, "field 'gemBonusText'", TextView.class);
        target.originalPriceText = Utils.findRequiredViewAsType(view, R.id.tv_vip_original_price, "field 'originalPriceText'", TextView.class);
        target.strikePriceText = Utils.findRequiredViewAsType(view, R.id.tv_vip_strike_price, "field 'strikePriceText'", TextView.class);
        target.discountView = Utils.findRequiredView(view, R.id.v_vip_discount, "field 'discountView'");
    }

    @Override
    public void unbind() {
        GemStoreView view = this.target;
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so a second unbind hits the check above and throws.
        this.target = null;

        view.mRecyclerView = null;
        view.mBackBtn = null;
        view.mCoinCount = null;
        view.vipPriceLayout = null;
        view.gemPriceText = null;
        view.gemBonusText = null;
        view.originalPriceText = null;
        view.strikePriceText = null;
        view.discountView = null;

        // Removing the listener releases the captured target, and then backButtonView itself is
        // dropped.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}

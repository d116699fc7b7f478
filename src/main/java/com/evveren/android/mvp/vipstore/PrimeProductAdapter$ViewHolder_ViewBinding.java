/*
 * Fills the eight public view fields of a PrimeProductAdapter.ViewHolder from a row's item view
 * and clears them on unbind. It has no listeners, because the adapter attaches click handling
 * itself during binding. Each field is tied to a layout id whose name does not always match the
 * field name, so the mapping here is the one that counts.
 */
package com.evveren.android.mvp.vipstore;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PrimeProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PrimeProductAdapter.ViewHolder target;

    public PrimeProductAdapter$ViewHolder_ViewBinding(PrimeProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, which turns a layout mismatch into a bind-time error.
        target.discountTips = Utils.findRequiredViewAsType(source, R.id.iv_popular_tip, "field 'discountTips'", TextView.class);
        target.productCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'productCount'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'productTitle'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'productPrice'", TextView.class);
        target.productEAPrice = Utils.findRequiredViewAsType(source, R.id.ea_price, "field 'productEAPrice'", TextView.class);
        // The selectable card is a CardView; the adapter puts its click listener and padding on
        // this view.
        target.feedbackView = Utils.findRequiredViewAsType(source, R.id.select_item_view, "field 'feedbackView'", CardView.class);
        target.downSelect = Utils.findRequiredViewAsType(source, R.id.ll_down_select, "field 'downSelect'", LinearLayout.class);
        target.wrapper = Utils.findRequiredViewAsType(source, R.id.ll_item_wrapper, "field 'wrapper'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the fields can still
        // be nulled; a second call throws.
        PrimeProductAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.discountTips = null;
        target.productCount = null;
        target.productTitle = null;
        target.productPrice = null;
        target.productEAPrice = null;
        target.feedbackView = null;
        target.downSelect = null;
        target.wrapper = null;
    }
}

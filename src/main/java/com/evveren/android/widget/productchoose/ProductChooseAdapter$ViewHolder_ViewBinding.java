/*
 * Binds the nine views of a ProductChooseAdapter$ViewHolder. The constructor looks up each one in
 * the source view by resource id and writes it into the holder's field. unbind clears those fields
 * and the binding's own reference, so it can run only once, and a second call throws.
 */
package com.evveren.android.widget.productchoose;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class ProductChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are cleared.
     */
    private ProductChooseAdapter$ViewHolder target;

    public ProductChooseAdapter$ViewHolder_ViewBinding(ProductChooseAdapter$ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type makes Butter Knife
        // throw with the quoted field name in the message, so the layout must contain all nine
        // ids.
        target.discountTips = Utils.findRequiredViewAsType(source, R.id.tv_discount_tips, "field 'discountTips'", TextView.class);
        target.productCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'productCount'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'productTitle'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'productPrice'", TextView.class);
        target.productEAPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_ea_price, "field 'productEAPrice'", TextView.class);
        target.feedbackView = Utils.findRequiredViewAsType(source, R.id.tfv_item, "field 'feedbackView'", TouchFeedbackView.class);
        target.downSelect = Utils.findRequiredViewAsType(source, R.id.ll_down_color_select, "field 'downSelect'", LinearLayout.class);
        target.wrapper = Utils.findRequiredViewAsType(source, R.id.ll_content_wrapper, "field 'wrapper'", LinearLayout.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_store, "field 'mCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        ProductChooseAdapter$ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so any later unbind hits the check above.
            this.target = null;

            target.discountTips = null;
            target.productCount = null;
            target.productTitle = null;
            target.productPrice = null;
            target.productEAPrice = null;
            target.feedbackView = null;
            target.downSelect = null;
            target.wrapper = null;
            target.mCardView = null;
        }
    }
}

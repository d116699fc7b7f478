package com.evveren.android.widget.productchoose;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the holder's view fields from the source view by resource id. unbind() releases them.
 */
public class ProductChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductChooseAdapter$ViewHolder target;

    public ProductChooseAdapter$ViewHolder_ViewBinding(ProductChooseAdapter$ViewHolder target, View source) {
        this.target = target;

        // The layout given as source must contain views with these ids and types.
        target.discountTips = Utils.findRequiredViewAsType(source, 2131297993, "field 'discountTips'", TextView.class);
        target.productCount = Utils.findRequiredViewAsType(source, 2131298291, "field 'productCount'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, 2131298296, "field 'productTitle'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, 2131298294, "field 'productPrice'", TextView.class);
        target.productEAPrice = Utils.findRequiredViewAsType(source, 2131298292, "field 'productEAPrice'", TextView.class);
        target.feedbackView = Utils.findRequiredViewAsType(source, 2131297801, "field 'feedbackView'", TouchFeedbackView.class);
        target.downSelect = Utils.findRequiredViewAsType(source, 2131297103, "field 'downSelect'", LinearLayout.class);
        target.wrapper = Utils.findRequiredViewAsType(source, 2131297034, "field 'wrapper'", LinearLayout.class);
        target.mCardView = Utils.findRequiredViewAsType(source, 2131296353, "field 'mCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        ProductChooseAdapter$ViewHolder target = this.target;
        // unbind() works once. A second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes a repeated unbind() detectable. The fields are
            // then set to null so the holder stops referencing the views.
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

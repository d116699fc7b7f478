/*
 * Holds the views of one product card row. ProductChooseAdapter$ViewHolder_ViewBinding fills every
 * field by view id and nulls them again on unbind.
 */
package com.evveren.android.widget.productchoose;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProductChooseAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView discountTips;
    public TextView productCount;
    public TextView productTitle;
    public TextView productPrice;
    public TextView productEAPrice;
    /**
     * Touch-scaling card, bound to R.id.tfv_item.
     */
    public TouchFeedbackView feedbackView;
    public LinearLayout downSelect;
    public LinearLayout wrapper;
    public CardView mCardView;

    protected ProductChooseAdapter$ViewHolder() {
        super(null);
    }
}

/*
 * Shows a list of PrimeProduct items as selectable cards in a RecyclerView and tracks which
 * product is selected. setProducts replaces the list, picks a starting selection and refreshes
 * every row. Each bind compares its product to the selection to set the row's selected state. A
 * card click moves the selection and rebinds all rows, so exactly the tapped card is selected and
 * not clickable. Holders are themed once when created, and card padding depends on whether there
 * are two or three items.
 */
package com.evveren.android.mvp.vipstore;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.prime.model.PrimeProduct;
import com.evveren.android.util.ColorUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

class PrimeProductAdapter extends RecyclerView.Adapter<PrimeProductAdapter.ViewHolder> {

    /**
     * The adapter owns this list: setProducts copies the caller's items into it rather than
     * keeping the caller's list.
     */
    private final List<PrimeProduct> products;
    /**
     * Stays null until setProducts receives a non-empty list; onBindViewHolder calls equals on it,
     * so rows can only be bound after that.
     */
    private PrimeProduct selectedProduct;


    PrimeProductAdapter() {
        LoggerFactory.getLogger(PrimeProductAdapter.class);
        products = new ArrayList<>();
    }

    public PrimeProduct getSelectedProduct() {
        return selectedProduct;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView discountTips;

        public TextView productCount;

        public TextView productTitle;

        public TextView productPrice;

        public TextView productEAPrice;

        public CardView feedbackView;

        public LinearLayout downSelect;

        public LinearLayout wrapper;

        /**
         * ButterKnife.bind runs the generated binding class, which fills the public fields below
         * from the item view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Called once per new holder rather than on each bind, because the colors and backgrounds do
     * not depend on the product being shown.
     */
    protected void applyTheme(ViewHolder viewHolder) {
        ColorStateList colorStateList = ColorUtils.createColorStateList(ResourceUtils.getColor(R.color.colorPrimaryText), ResourceUtils.getColor(R.color.colorPrimaryTextDark));
        viewHolder.productCount.setTextColor(colorStateList);
        viewHolder.productTitle.setTextColor(colorStateList);
        viewHolder.productPrice.setTextColor(colorStateList);
        viewHolder.discountTips.setTextColor(ColorUtils.createColorStateList(ResourceUtils.getColor(R.color.colorPrimaryText), ResourceUtils.getColor(R.color.color_hot_tips)));
        viewHolder.productEAPrice.setTextColor(ColorUtils.createColorStateList(ResourceUtils.getColor(R.color.colorPrimaryText), ResourceUtils.getColor(R.color.color_hot_tips)));
        Drawable drawable = ColorUtils.createShapeDrawable(0, ResourceUtils.getColor(R.color.colorPrimaryTextDark));
        viewHolder.downSelect.setBackground(drawable);
        viewHolder.wrapper.setBackgroundResource(R.drawable.bg_normal_gray_ing);
        viewHolder.feedbackView.setCardBackgroundColor(ColorUtils.createColorStateList(ResourceUtils.getColor(R.color.colorPrimaryText), ResourceUtils.getColor(R.color.colorPrimaryTextDark)));
    }

    public void setProducts(List<PrimeProduct> newProduct) {
        products.clear();
        products.addAll(newProduct);
        // With several default products the last one wins; when none is default and no earlier
        // selection exists, the first product is chosen.
        for (int i = 0; i < products.size(); i++) {
            PrimeProduct pro = products.get(i);
            if (pro.isDefault()) {
                selectedProduct = pro;
            }
        }
        if (selectedProduct == null && !products.isEmpty()) {
            selectedProduct = products.get(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PrimeProduct product = products.get(position);
        // Both branches set visibility because a recycled holder may still have the tip hidden or
        // shown from another product.
        if (TextUtils.isEmpty(product.getDisplayName())) {
            holder.discountTips.setVisibility(View.GONE);
        } else {
            holder.discountTips.setVisibility(View.VISIBLE);
            holder.discountTips.setText(product.getDisplayName());
        }
        // Selection is decided by PrimeProduct.equals, not by position, so it survives a list
        // replacement that contains an equal product.
        final boolean isSelected = selectedProduct.equals(product);
        holder.productCount.setText("");
        holder.productTitle.setText("");
        holder.productPrice.setText(product.getPrice());
        holder.productEAPrice.setText("");
        holder.itemView.setSelected(isSelected);
        holder.feedbackView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click replaces the selection and refreshes all rows, so the old card
                        // is deselected and the new one is selected in one pass.
                        selectedProduct = product;
                        notifyDataSetChanged();
                    }
                }
        );
        // The selected card ignores further clicks, and every other card stays clickable.
        holder.feedbackView.setClickable(!isSelected);
        // With two items the outer edges get double padding: at 12 dp = 24 px, card 0 gets 48 px
        // left and 24 px right, and card 1 gets 24 px left and 48 px right. Other item counts keep
        // their padding unchanged.
        if(getItemCount() == 2){
            int scale = DensityUtils.dpToPx(12f);
            if (position == 0) {
                ViewUtils.setPadding(holder.feedbackView, 2*scale, 0, scale, 0);
            } else if (position == 1) {
                ViewUtils.setPadding(holder.feedbackView, scale, 0, scale*2, 0);
            }
        }else if(getItemCount() == 3){
            int scale = DensityUtils.dpToPx(1.5f);
            ViewUtils.setPadding(holder.feedbackView,scale, 0, scale, 0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prime, parent, false));
        applyTheme(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}

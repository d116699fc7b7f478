/*
 * Shows super message products in a RecyclerView: setProducts keeps only the first product of the
 * given list, onBindViewHolder fills the row with quota, title, store price and a per-unit price,
 * and taps on the row's feedback view reach the ProductClickListener set by the activity. Rapid
 * repeat taps are dropped through ClickUtils.
 */
package com.evveren.android.mvp.supmsgstore;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SupMsgProductAdapter
        extends RecyclerView.Adapter<SupMsgProductAdapter.ViewHolder> {

    /**
     * The adapter's own list, emptied and refilled by setProducts; the caller's list is never
     * stored.
     */
    private final List<GetCoinProductsResponse.Product> products;
    private Logger logger = LoggerFactory.getLogger(SupMsgProductAdapter.class);

    SupMsgProductAdapter() {
        products = new ArrayList<>();
    }

    // allows clicks events to be caught
    interface ProductClickListener {

        void onProductClick(GetCoinProductsResponse.Product product);
    }

    /**
     * May stay null; taps then do nothing.
     */
    private ProductClickListener clickListener;

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_super_msg_store,
                                                                     parent,
                                                                     false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final GetCoinProductsResponse.Product product = products.get(position);
        holder.productCount.setText(String.valueOf(product.getQuota()));
        holder.productTitle.setText(product.getTitle());
        holder.productPrice.setText(product.getStorePrice());
        // Per-unit text in parentheses; it becomes "( / ea)" when formatEaPrice cannot parse the
        // price.
        holder.productEAPrice.setText(String.format("(%1$s / ea)",
                                                    formatEaPrice(product.getStorePrice(),
                                                                  product.getQuota())));
        // Set on every bind, so selected-state drawables in the row layout always apply.
        holder.itemView.setSelected(true);
        // The final product captured per bind makes each listener report the product of the row it
        // was bound to.
        holder.feedbackView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (clickListener != null) {
                clickListener.onProductClick(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    // only the first product is shown
    public void setProducts(List<GetCoinProductsResponse.Product> products) {
        // Clear then add keeps at most one item; a null or empty list leaves the adapter empty.
        this.products.clear();
        if ((products != null) && (products.size() > 0)) {
            this.products.add(products.get(0));
        }
        notifyDataSetChanged();
    }

    /**
     * Divides the number found in the price by the quota and writes the result back into the price
     * string with two decimals; an empty price or a non-float extracted number gives "". If
     * extractNumber yields "9.99" and qtt is 3, 9.99/3 formats as "3.33" and replaces "9.99" in
     * the price. A quota of 0 is a float division by zero, giving Infinity or NaN rather than an
     * exception.
     */
    private String formatEaPrice(String price, int qtt) {
        if (!TextUtils.isEmpty(price)) {
            String numStr = StringUtils.extractNumber(price);
            if (StringUtils.isFloat(numStr)) {
                float num = Float.parseFloat(numStr);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // String.replace swaps every occurrence of the extracted number, not just the
                // first.
                return price.replace(numStr, decimalFormat.format(num / qtt));
            }
        }
        return "";
    }

    public static class ViewHolder
            extends RecyclerView.ViewHolder {

        public TextView discountTips;
        public TextView productCount;
        public TextView productTitle;
        public TextView productPrice;
        public TextView productEAPrice;
        public LinearLayout wrapper;

        public ViewGroup mCardView;
        public ViewGroup feedbackView;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the public fields through
            // SupMsgProductAdapter$ViewHolder_ViewBinding, so field names and types must match it.
            ButterKnife.bind(this, itemView);
        }
    }
}

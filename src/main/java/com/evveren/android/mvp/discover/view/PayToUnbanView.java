/*
 * Shows a panel offering the first coin product of a GetCoinProductsResponse as a paid unban. The
 * constructor binds the two TextViews and the click handlers through ButterKnife. loadProduct must
 * run before show, which otherwise does nothing. The unlock click hands the stored product to the
 * listener. hide and destroy both leave the root GONE, and destroy also drops it.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.data.response.GetCoinProductsResponse;

public class PayToUnbanView implements DestroyableView {

    private View rootView;

    TextView mDes;

    TextView mPrice;

    private GetCoinProductsResponse.Product product;

    private UnlockListener listener;

    public PayToUnbanView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        if (product == null) {
            return;
        }
        mDes.setText(product.getTitle());
        mPrice.setText(product.getStorePrice());
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    public void onClickUnlock(){
        if(product != null && listener != null){
            listener.onUnlock(product);
        }
    }

    public void onClose(){
        hide();
    }

    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps only the product at index 0, so an empty product list makes get throw.
     */
    public void loadProduct(GetCoinProductsResponse response){
        product = response.getProducts().get(0);
    }

    public interface UnlockListener{
        void onUnlock(GetCoinProductsResponse.Product product);
    }
}

/*
 * Binds a ProductAdapter$ViewHolder's typed view fields to views in a source layout and clears
 * them on unbind. Each lookup throws if its id is missing or the view has the wrong class. unbind
 * can run only once.
 */
package com.evveren.android.mvp.store;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter$ViewHolder target;

  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter$ViewHolder target, View source) {
    this.target = target;

    // Unlike the PayInfoAdapter row, the card must be a CardView, and the hot and best badges must
    // be ImageViews.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.vg_card, "field 'mCard'", CardView.class);
    target.mSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_sale_info, "field 'mSaleInfo'", TextView.class);
    target.mHotImg = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'mHotImg'", ImageView.class);
    target.mBestImg = Utils.findRequiredViewAsType(source, R.id.iv_best, "field 'mBestImg'", ImageView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mProductImg'", ImageView.class);
    target.mGemNum = Utils.findRequiredViewAsType(source, R.id.tv_gem_num, "field 'mGemNum'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter$ViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCard = null;
    target.mSaleInfo = null;
    target.mHotImg = null;
    target.mBestImg = null;
    target.mProductImg = null;
    target.mGemNum = null;
    target.mPrice = null;
  }
}

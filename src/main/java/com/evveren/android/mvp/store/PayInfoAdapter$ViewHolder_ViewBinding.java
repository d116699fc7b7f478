/*
 * Wires the fields of a PayInfoAdapter row holder to views in its inflated row layout, and clears
 * them on unbind. ButterKnife finds this class by appending _ViewBinding to the holder's class
 * name. findRequiredView throws if an id is missing from the layout, and findRequiredViewAsType
 * also checks the view's class. unbind works once, because the first call nulls target.
 */
package com.evveren.android.mvp.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PayInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayInfoAdapter.ViewHolder target;

  public PayInfoAdapter$ViewHolder_ViewBinding(PayInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every id looked up here must exist in whichever row layout was inflated, compact or full, or
    // construction throws.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.vg_card, "field 'mCard'", FrameLayout.class);
    target.mSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_sale_info, "field 'mSaleInfo'", TextView.class);
    // These three badges are kept as plain View with no type check, so the layout may use any
    // widget for them.
    target.mHotImg = Utils.findRequiredView(source, R.id.full_time_discount, "field 'mHotImg'");
    target.mBestImg = Utils.findRequiredView(source, R.id.best_deal , "field 'mBestImg'");
    target.mOneLifeImg = Utils.findRequiredView(source, R.id.limited_time_deal , "field 'mOneLifeImg'");
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mProductImg'", ImageView.class);
    target.mGemNum = Utils.findRequiredViewAsType(source, R.id.tv_gem_num, "field 'mGemNum'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    PayInfoAdapter.ViewHolder target = this.target;
    // Guards a second unbind, which would otherwise null the fields of a holder that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call reaches the guard above
    // and throws.
    this.target = null;

    target.mCard = null;
    target.mSaleInfo = null;
    target.mHotImg = null;
    target.mBestImg = null;
    target.mOneLifeImg = null;
    target.mProductImg = null;
    target.mGemNum = null;
    target.mPrice = null;
    target.mContentView = null;
  }
}

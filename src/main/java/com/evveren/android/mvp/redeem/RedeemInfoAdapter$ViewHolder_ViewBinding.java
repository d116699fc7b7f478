/*
 * Binding that fills a product row holder's gem count, one-time-offer label, buy button and cost
 * text from the row view, and nulls them again on unbind. Unbind copies target into a local before
 * clearing the field, and throws if the bindings were already cleared.
 */
package com.evveren.android.mvp.redeem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class RedeemInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedeemInfoAdapter.ViewHolder target;

  public RedeemInfoAdapter$ViewHolder_ViewBinding(RedeemInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mGemCount = Utils.findRequiredViewAsType(source, R.id.text_gem_count, "field 'mGemCount'", TextView.class);
    target.mOneTimeOffer = Utils.findRequiredViewAsType(source, R.id.text_one_time_offer, "field 'mOneTimeOffer'", TextView.class);
    // The buy button is bound as a plain View because only its alpha is changed.
    target.mBuyBtn = Utils.findRequiredView(source, R.id.button_buy, "field 'mBuyBtn'");
    target.mRedeemPoint = Utils.findRequiredViewAsType(source, R.id.text_product_cost, "field 'mRedeemPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGemCount = null;
    target.mOneTimeOffer = null;
    target.mBuyBtn = null;
    target.mRedeemPoint = null;
  }
}

/*
 * Finds a gift row's icon and price views by id and assigns them to a GiftsAdapter.GiftViewHolder,
 * then clears them on unbind.
 */
package com.evveren.android.mvp.sendGift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class GiftsAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private GiftsAdapter.GiftViewHolder target;

  public GiftsAdapter$GiftViewHolder_ViewBinding(GiftsAdapter.GiftViewHolder target, View source) {
    this.target = target;

    target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'mGiftIcon'", ImageView.class);
    target.mGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_gem_price, "field 'mGiftPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftsAdapter.GiftViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftIcon = null;
    target.mGiftPrice = null;
  }
}

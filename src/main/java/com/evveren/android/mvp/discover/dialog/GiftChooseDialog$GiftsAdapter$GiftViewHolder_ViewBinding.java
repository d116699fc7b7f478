/*
 * Binds a gift row's icon and price views onto a GiftViewHolder, and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class GiftChooseDialog$GiftsAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private GiftChooseDialog.GiftsAdapter.GiftViewHolder target;

  public GiftChooseDialog$GiftsAdapter$GiftViewHolder_ViewBinding(
      GiftChooseDialog.GiftsAdapter.GiftViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout; a missing view or a view of the wrong type makes the
    // lookup throw.
    target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'mGiftIcon'", ImageView.class);
    target.mGiftPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mGiftPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftChooseDialog.GiftsAdapter.GiftViewHolder target = this.target;
    // Each binding can be cleared only once; a second unbind() call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftIcon = null;
    target.mGiftPrice = null;
  }
}

/*
 * Finds SendGiftDialog's gift list, gem count and recharge views by id, and routes clicks on the
 * recharge view to onViewClicked through a debouncing listener. unbind clears the fields and the
 * click listener, and it can run only once.
 */
package com.evveren.android.mvp.sendGift;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class SendGiftDialog_ViewBinding implements Unbinder {
  private SendGiftDialog target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View rechargeView;

  public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
    this.target = target;

    target.mGiftsRecView = Utils.findRequiredViewAsType(source, R.id.rl_gift_list, "field 'mGiftsRecView'", RecyclerView.class);
    target.mTvGems = Utils.findRequiredViewAsType(source, R.id.tv_send_gift_gems, "field 'mTvGems'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text for a missing view
    // names both uses.
    view = Utils.findRequiredView(source, R.id.tv_send_gift_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_send_gift_recharge, "field 'mTvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftsRecView = null;
    target.mTvGems = null;
    target.mTvRecharge = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}

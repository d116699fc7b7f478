/*
 * Connects SupMsgStoreActivity to its layout: the constructor looks up six views by id into the
 * activity's fields and wires the back image to onCloseClick; unbind clears those fields and the
 * click listener. findRequiredView throws when an id is missing, and unbind can run only once, a
 * second call throwing IllegalStateException.
 */
package com.evveren.android.mvp.supmsgstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SupMsgStoreActivity_ViewBinding implements Unbinder {
  private SupMsgStoreActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View closeView;

  public SupMsgStoreActivity_ViewBinding(final SupMsgStoreActivity target, View source) {
    this.target = target;

    target.mBannerLogo = Utils.findRequiredViewAsType(source, R.id.img_vip_store, "field 'mBannerLogo'", CircleImageView.class);
    target.mTvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_banner_title, "field 'mTvBannerTitle'", TextView.class);
    target.mTvBannerCountdown = Utils.findRequiredViewAsType(source, R.id.tv_store_banner_countdown, "field 'mTvBannerCountdown'", TextView.class);
    target.mTvBannerTip = Utils.findRequiredViewAsType(source, R.id.tv_store_banner_tip, "field 'mTvBannerTip'", TextView.class);
    target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.recyclerview_coin_list, "field 'mRvProductList'", RecyclerView.class);
    target.mGoogleDisable = Utils.findRequiredViewAsType(source, R.id.tvGoogleDisable, "field 'mGoogleDisable'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.image_back, "method 'onCloseClick'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, on top of the ClickUtils
    // check inside onCloseClick.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SupMsgStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerLogo = null;
    target.mTvBannerTitle = null;
    target.mTvBannerCountdown = null;
    target.mTvBannerTip = null;
    target.mRvProductList = null;
    target.mGoogleDisable = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

/*
 * Wires a guide card holder to its layout. The constructor looks up the picture, title, message
 * and confirm views in the item view and stores them on the holder, failing if any is missing.
 * unbind clears them and may run only once; a second call throws.
 */
package com.evveren.android.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class NearbySwipeAdapter$GuideViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.GuideViewHolder target;

  public NearbySwipeAdapter$GuideViewHolder_ViewBinding(NearbySwipeAdapter.GuideViewHolder target,
                                                        View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or holds a view of
    // another type.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mPic'", ImageView.class);
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.guide_tittle, "field 'mTittle'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.guide_msg, "field 'mMsg'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.guide_confirm, "field 'mConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbySwipeAdapter.GuideViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mTittle = null;
    target.mMsg = null;
    target.mConfirm = null;
  }
}

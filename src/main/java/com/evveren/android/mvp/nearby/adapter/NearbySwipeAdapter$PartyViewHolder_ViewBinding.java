/*
 * Wires the party card holder's single picture view, found by id in the item view and cast to
 * ImageView, and clears it on unbind. unbind throws when called a second time, because the target
 * is already null by then.
 */
package com.evveren.android.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class NearbySwipeAdapter$PartyViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.PartyViewHolder target;

  public NearbySwipeAdapter$PartyViewHolder_ViewBinding(NearbySwipeAdapter.PartyViewHolder target,
                                                        View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_party_pic, "field 'mPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearbySwipeAdapter.PartyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
  }
}

/*
 * Binds a GoddessWallAdapter.ViewHolder to its item layout by finding the photo and message views
 * under the item root and storing them in the holder's fields. The constructor does the lookups,
 * and unbind undoes them once.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.wall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTextView;

public  class GoddessWallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoddessWallAdapter.ViewHolder holder;

  @UiThread
  public GoddessWallAdapter$ViewHolder_ViewBinding( GoddessWallAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and puts the
    // quoted field name in the error.
    holder.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    holder.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
     GoddessWallAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so a second unbind hits the
    // IllegalStateException above instead of running again.
    this.holder = null;

    holder.ivPhoto = null;
    holder.tvMsg = null;
  }
}

/*
 * Binds the two views of one famous-person list row, the circular avatar and the selection marker,
 * onto the row holder's fields, and clears them again on unbind.
 */
package com.evveren.android.mvp.famous.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MonkeyFamousAdapter$MonkeyFamousAdapterHolder_ViewBinding implements Unbinder {
  private MonkeyFamousAdapter.MonkeyFamousAdapterHolder target;

  public MonkeyFamousAdapter$MonkeyFamousAdapterHolder_ViewBinding(
      MonkeyFamousAdapter.MonkeyFamousAdapterHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mSelectOutSide = Utils.findRequiredViewAsType(source, R.id.iv_select_outside, "field 'mSelectOutSide'", ImageView.class);
  }

  @Override
  public void unbind() {
    MonkeyFamousAdapter.MonkeyFamousAdapterHolder target = this.target;
    // A second unbind call fails instead of passing silently, because the first call drops the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mSelectOutSide = null;
  }
}

/*
 * Binds the five views of a force-update list row onto a ForceUpdateAdapter.ViewHolder, and clears
 * them again. The constructor looks up each view by id in the row's root view and assigns it to
 * the holder's package-private fields. unbind nulls those same fields and drops the holder
 * reference, so it can succeed only once.
 */
package com.evveren.android.mvp.update;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ForceUpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForceUpdateAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type; the string argument
   * names the field in that error.
   */
  public ForceUpdateAdapter$ViewHolder_ViewBinding(ForceUpdateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivRing = Utils.findRequiredViewAsType(source, R.id.iv_ring, "field 'ivRing'", ImageView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.cardImg, "field 'cardImg'", CardView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForceUpdateAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.ivImg = null;
    target.ivRing = null;
    target.cardImg = null;
    target.llText = null;
  }
}

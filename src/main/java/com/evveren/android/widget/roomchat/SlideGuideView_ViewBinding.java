/*
 * Wires SlideGuideView to its four child views in the Butter Knife pattern, assigning each field
 * from a required lookup by id. unbind nulls the fields and clears the target, and a second call
 * throws.
 */
package com.evveren.android.widget.roomchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class SlideGuideView_ViewBinding implements Unbinder {
  private SlideGuideView target;

  public SlideGuideView_ViewBinding(SlideGuideView target, View source) {
    this.target = target;

    // mBkg is a plain View, so the untyped lookup is used and no class check applies.
    target.mBkg = Utils.findRequiredView(source, R.id.guide_bkg, "field 'mBkg'");
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.guide_arrow, "field 'mArrow'", ImageView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mBall = Utils.findRequiredViewAsType(source, R.id.guide_ball, "field 'mBall'", ImageView.class);
  }

  @Override
  public void unbind() {
    SlideGuideView target = this.target;
    // Guards against a double unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBkg = null;
    target.mArrow = null;
    target.mTvNotice = null;
    target.mBall = null;
  }
}

/*
 * Butter Knife binding that finds the root, body and arm views in the source layout and sends root
 * taps to onClick through a debounced listener. The root is stored both as a field and in
 * rootClickView, so unbind can still detach its listener after nulling the fields. Calling unbind
 * twice throws.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class WhatsNewView_ViewBinding implements Unbinder {
  private WhatsNewView target;

  private View rootClickView;

  public WhatsNewView_ViewBinding(final WhatsNewView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.whats_new_root, "field 'mWhatsNewRoot' and method 'onClick'");
    target.mWhatsNewRoot = view;
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.mBody = Utils.findRequiredView(source, R.id.body, "field 'mBody'");
    target.mArm = Utils.findRequiredView(source, R.id.arm, "field 'mArm'");
  }

  @Override
  public void unbind() {
    WhatsNewView target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhatsNewRoot = null;
    target.mBody = null;
    target.mArm = null;

    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}

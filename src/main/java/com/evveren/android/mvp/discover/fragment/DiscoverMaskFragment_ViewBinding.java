/*
 * Binds the one mMaskBackground field of DiscoverMaskFragment to the mask_background view,
 * throwing at bind time if that view is missing, and clears the field again in unbind.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverMaskFragment_ViewBinding implements Unbinder {
  private DiscoverMaskFragment target;

  public DiscoverMaskFragment_ViewBinding(DiscoverMaskFragment target, View source) {
    this.target = target;

    target.mMaskBackground = Utils.findRequiredView(source, R.id.mask_background, "field 'mMaskBackground'");
  }

  @Override
  public void unbind() {
    DiscoverMaskFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskBackground = null;
  }
}

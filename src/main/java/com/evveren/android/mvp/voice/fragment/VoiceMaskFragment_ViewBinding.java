/*
 * Binds VoiceMaskFragment's mask_background view into mMaskBackground, and clears it again in
 * unbind.
 */
package com.evveren.android.mvp.voice.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VoiceMaskFragment_ViewBinding implements Unbinder {
  private VoiceMaskFragment target;

  public VoiceMaskFragment_ViewBinding(VoiceMaskFragment target, View source) {
    this.target = target;

    target.mMaskBackground = Utils.findRequiredView(source, R.id.mask_background, "field 'mMaskBackground'");
  }

  @Override
  public void unbind() {
    VoiceMaskFragment target = this.target;
    // this.target is cleared before the field is cleared, so a second unbind finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskBackground = null;
  }
}

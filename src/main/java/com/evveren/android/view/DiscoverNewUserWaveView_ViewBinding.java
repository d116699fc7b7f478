/*
 * Assigns the wave view's two child views from the source view by id and clears both on unbind,
 * which throws if the binding was already cleared.
 */
package com.evveren.android.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverNewUserWaveView_ViewBinding implements Unbinder {
  private DiscoverNewUserWaveView target;

  public DiscoverNewUserWaveView_ViewBinding(DiscoverNewUserWaveView target, View source) {
    this.target = target;

    // These are untyped lookups; each throws if its id is not found under source.
    target.waveBtnOne = Utils.findRequiredView(source, R.id.btn_wave, "field 'waveBtnOne'");
    target.waveBtnTwo = Utils.findRequiredView(source, R.id.btn_wave_2, "field 'waveBtnTwo'");
  }

  @Override
  public void unbind() {
    DiscoverNewUserWaveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveBtnOne = null;
    target.waveBtnTwo = null;
  }
}

/*
 * Binds VoiceMatchFailedFragment's failure text and main content views by id, and clears both in
 * unbind.
 */
package com.evveren.android.mvp.voice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VoiceMatchFailedFragment_ViewBinding implements Unbinder {
  private VoiceMatchFailedFragment target;

  public VoiceMatchFailedFragment_ViewBinding(VoiceMatchFailedFragment target, View source) {
    this.target = target;

    target.mMatchFailedText = Utils.findRequiredViewAsType(source, R.id.match_failed_text, "field 'mMatchFailedText'", TextView.class);
    target.mMainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
  }

  @Override
  public void unbind() {
    VoiceMatchFailedFragment target = this.target;
    // this.target is cleared before the fields, so calling unbind a second time finds null here
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchFailedText = null;
    target.mMainContent = null;
  }
}

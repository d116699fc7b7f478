/*
 * Binds VoiceMatchLeaveFragment's text view and its main content layout by id, and clears both
 * references in unbind.
 */
package com.evveren.android.mvp.voice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VoiceMatchLeaveFragment_ViewBinding implements Unbinder {
  private VoiceMatchLeaveFragment target;

  public VoiceMatchLeaveFragment_ViewBinding(VoiceMatchLeaveFragment target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.mMainContent = Utils.findRequiredView(source, R.id.rl_discover_match_leave_content, "field 'mMainContent'");
  }

  @Override
  public void unbind() {
    VoiceMatchLeaveFragment target = this.target;
    // this.target is cleared before the fields, so a repeated unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mMainContent = null;
  }
}

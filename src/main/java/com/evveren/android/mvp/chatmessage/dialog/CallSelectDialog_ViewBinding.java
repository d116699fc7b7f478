/*
 * Connects CallSelectDialog's three buttons to its click methods and later disconnects them. The
 * constructor looks up each required view in source, keeps it in a field and installs a debouncing
 * listener that forwards to the target. unbind clears those listeners and fields, and may run only
 * once.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.view.View;

import com.evveren.android.R;

import butterknife.Unbinder;

public class CallSelectDialog_ViewBinding implements Unbinder {
  private CallSelectDialog target;

  private View videoView;

  private View voiceView;

  private View cancelView;

  public CallSelectDialog_ViewBinding(CallSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the dialog layout must contain all
    // three buttons.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.select_first_button, "method 'onVideoClick'");
    videoView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reports the
    // choice only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.select_second_button, "method 'onVoiceClick'");
    voiceView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.select_cancel_button, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    CallSelectDialog target = this.target;
    // A second unbind throws here. Nulling target first is what marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    videoView.setOnClickListener(null);
    videoView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

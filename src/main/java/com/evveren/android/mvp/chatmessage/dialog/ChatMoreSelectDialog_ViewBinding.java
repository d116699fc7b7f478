/*
 * Binds ChatMoreSelectDialog's views. select_second_button becomes both the dialog's mBottomView
 * field and the mute click target. mute_button_text fills mMuteText, select_first_button triggers
 * unfriend and select_cancel_button triggers cancel. unbind clears the two dialog fields and all
 * three listeners, and may run only once.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;

import butterknife.Unbinder;

public class ChatMoreSelectDialog_ViewBinding implements Unbinder {
  private ChatMoreSelectDialog target;

  private View muteView;

  private View unFriendView;

  private View cancelView;

  public ChatMoreSelectDialog_ViewBinding(final ChatMoreSelectDialog target, View source) {
    this.target = target;

    View view;
    // The same view is kept as mBottomView and as muteView, so hiding mBottomView also hides the
    // mute button.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.select_second_button, "field 'mBottomView' and method 'onMuteeClick'");
    target.mBottomView = view;
    muteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMuteeClick();
      }
    });
    // Type-checked lookup that throws if mute_button_text is missing or is not a TextView.
    target.mMuteText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mute_button_text, "field 'mMuteText'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.select_first_button, "method 'onUnFriendClick'");
    unFriendView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnFriendClick();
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
    ChatMoreSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled so the dialog no longer holds the views after unbinding.
    target.mBottomView = null;
    target.mMuteText = null;

    muteView.setOnClickListener(null);
    muteView = null;
    unFriendView.setOnClickListener(null);
    unFriendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

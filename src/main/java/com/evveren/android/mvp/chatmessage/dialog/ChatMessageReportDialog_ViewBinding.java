/*
 * Extends the parent report binding with two click bindings for ChatMessageReportDialog.
 * above_button calls onAboveClick and below_button calls onBelowClick, each behind a debouncing
 * listener.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.ReportUserDialog_ViewBinding;

public class ChatMessageReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
  private ChatMessageReportDialog target;

  private View aboveView;

  private View belowView;

  public ChatMessageReportDialog_ViewBinding(ChatMessageReportDialog target, View source) {
    // The parent binding runs first and binds the inherited views from the same source.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no above_button, so any layout used by this dialog must contain
    // both buttons.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.above_button, "method 'onAboveClick'");
    aboveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.below_button, "method 'onBelowClick'");
    belowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatMessageReportDialog target = this.target;
    // A repeated unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;

    // The parent's bindings are released last, after this class's own, which reverses the
    // constructor order.
    super.unbind();
  }
}

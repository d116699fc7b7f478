/*
 * Wires CreateConversationHasFaceDialog's has_face_purchase_button to onPurchaseClick and
 * has_face_cancel_button to onCancelClick through debouncing listeners, and removes both in
 * unbind.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.view.View;

import com.evveren.android.R;

import butterknife.Unbinder;

public class CreateConversationHasFaceDialog_ViewBinding implements Unbinder {
  private CreateConversationHasFaceDialog target;

  private View purchaseView;

  private View cancelView;

  public CreateConversationHasFaceDialog_ViewBinding(CreateConversationHasFaceDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so both buttons must exist in the dialog layout.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.has_face_purchase_button, "method 'onPurchaseClick'");
    purchaseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.has_face_cancel_button, "method 'onCancelClick'");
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
    CreateConversationHasFaceDialog target = this.target;
    // Calling unbind twice throws. The first call nulls target to mark the binding cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the views' references to the dialog.
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

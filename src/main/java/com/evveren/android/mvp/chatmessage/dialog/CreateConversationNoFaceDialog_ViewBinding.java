/*
 * Connects CreateConversationNoFaceDialog's confirm, purchase and cancel buttons (the no_face ids)
 * to onConfirmClick, onPurchaseClick and onCancelClick. Each view is found with findRequiredView,
 * which throws when the id is missing, and is stored so unbind can detach its listener.
 */
package com.evveren.android.mvp.chatmessage.dialog;

import android.view.View;

import com.evveren.android.R;

import butterknife.Unbinder;

public class CreateConversationNoFaceDialog_ViewBinding implements Unbinder {
  private CreateConversationNoFaceDialog target;

  private View confirmView;

  private View purchaseView;

  private View cancelView;

  public CreateConversationNoFaceDialog_ViewBinding(CreateConversationNoFaceDialog target,
      View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.no_face_confirm_button, "method 'onConfirmClick'");
    confirmView = view;
    // Debounced so a rapid double tap does not report the choice twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.no_face_purchase_button, "method 'onPurchaseClick'");
    purchaseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.no_face_cancel_button, "method 'onCancelClick'");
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
    CreateConversationNoFaceDialog target = this.target;
    // A second unbind throws here instead of failing on the view fields, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared before the fields are nulled, since the fields are the only handle on
    // the views.
    confirmView.setOnClickListener(null);
    confirmView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

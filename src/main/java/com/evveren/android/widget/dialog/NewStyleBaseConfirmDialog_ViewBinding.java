/*
 * Binds the confirm layout. Title and description become fields, while cancel and confirm become
 * both fields and click targets that pass the tapped view to onCancelBtnClicked and
 * onConfirmBtnClicked. The binding keeps the two clickable views so unbind can detach their
 * listeners after clearing the dialog's fields.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class NewStyleBaseConfirmDialog_ViewBinding implements Unbinder {
  private NewStyleBaseConfirmDialog target;

  private View cancelView;
  private View confirmView;

  public NewStyleBaseConfirmDialog_ViewBinding(final NewStyleBaseConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.mTittleTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_title, "field 'mTittleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_description, "field 'mDescriptionTextView'", TextView.class);
    // The view is found first as a plain View for the listener and then cast to TextView for the
    // field, and the cast throws if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_cancel, "field 'mCancelTextView' and method 'onCancelBtnClicked'");
    target.mCancelTextView = Utils.castView(view, R.id.textview_common_confirm_dialog_cancel, "field 'mCancelTextView'", TextView.class);
    cancelView = view;
    // Debounced, so a burst of rapid taps reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_confirm, "field 'mConfirmTextView' and method 'onConfirmBtnClicked'");
    target.mConfirmTextView = Utils.castView(view, R.id.textview_common_confirm_dialog_confirm, "field 'mConfirmTextView'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewStyleBaseConfirmDialog target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTittleTextView = null;
    target.mDescriptionTextView = null;
    target.mCancelTextView = null;
    target.mConfirmTextView = null;

    // The listeners are removed so the views no longer call into the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Finds the four text views of the shared confirm layout and assigns them to the dialog's fields.
 * No click listeners are set here, because the dialog wires its confirm button itself in onCreate.
 * unbind sets the fields back to null and rejects a second call.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class LoggedOtherDeviceDialog_ViewBinding implements Unbinder {
  private LoggedOtherDeviceDialog target;

  public LoggedOtherDeviceDialog_ViewBinding(LoggedOtherDeviceDialog target, View source) {
    this.target = target;

    // Fails with an exception naming the field if an id is missing or its view is not a TextView.
    target.mTittleTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_title, "field 'mTittleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_description, "field 'mDescriptionTextView'", TextView.class);
    target.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_cancel, "field 'mCancelTextView'", TextView.class);
    target.mConfirmTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_confirm, "field 'mConfirmTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoggedOtherDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTittleTextView = null;
    target.mDescriptionTextView = null;
    target.mCancelTextView = null;
    target.mConfirmTextView = null;
  }
}

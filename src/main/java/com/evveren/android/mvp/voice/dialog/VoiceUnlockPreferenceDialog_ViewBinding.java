/*
 * Binds the title, description and confirm text views of VoiceUnlockPreferenceDialog and routes
 * confirm and cancel taps to its onConfirmClick and onCancelClick. Each required lookup throws if
 * its id is missing from the layout or the view has the wrong type. unbind clears the three dialog
 * fields and both listeners, and may be called only once.
 */
package com.evveren.android.mvp.voice.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VoiceUnlockPreferenceDialog_ViewBinding implements Unbinder {
  private VoiceUnlockPreferenceDialog target;

  private View confirmView;

  private View cancelView;

  public VoiceUnlockPreferenceDialog_ViewBinding(VoiceUnlockPreferenceDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_unlock_preference_title, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.dialog_unlock_preference_description, "field 'mDescriptionTextView'", TextView.class);
    // The confirm view is looked up once and used both as mConfirmTextView, after a TextView type
    // check, and as the click target. The dialog's label and its button are therefore the same
    // view.
    view = Utils.findRequiredView(source, R.id.dialog_unlock_preference_confirm, "field 'mConfirmTextView' and method 'onConfirmClick'");
    target.mConfirmTextView = Utils.castView(view, R.id.dialog_unlock_preference_confirm, "field 'mConfirmTextView'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    // Cancel is bound for its click only. The dialog keeps no field for it, so cancelView is the
    // only reference held to it.
    view = Utils.findRequiredView(source, R.id.dialog_unlock_preference_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the field be nulled up front, so a repeat call fails the
    // check while the dialog fields below can still be cleared.
    VoiceUnlockPreferenceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mConfirmTextView = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog before the view
    // references are cleared.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

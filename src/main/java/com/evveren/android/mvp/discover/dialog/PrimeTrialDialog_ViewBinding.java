/*
 * Binds the title text view of a PrimeTrialDialog and connects the confirm and cancel text views
 * to onTrialConfirmClick and onTrialCancelClick through debounced click listeners. The two
 * clickable views are held only here, since the dialog has no fields for them, so unbind can
 * detach their listeners after clearing mTitle. Calling unbind twice throws IllegalStateException.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTextView;

public class PrimeTrialDialog_ViewBinding implements Unbinder {
  private PrimeTrialDialog target;

  private View trialConfirmView;

  private View trialCancelView;

  public PrimeTrialDialog_ViewBinding(final PrimeTrialDialog target, View source) {
    this.target = target;

    View view;
    // The title is stored as a CustomTextView, and the lookup fails if the view at tv_title is of
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trial_confirm, "method 'onTrialConfirmClick'");
    trialConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrialConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trial_cancel, "method 'onTrialCancelClick'");
    trialCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrialCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrimeTrialDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    trialConfirmView.setOnClickListener(null);
    trialConfirmView = null;
    trialCancelView.setOnClickListener(null);
    trialCancelView = null;
  }
}

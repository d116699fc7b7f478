/*
 * Adds click wiring for the two option containers of VoiceReportMatchDialog on top of
 * ReportUserDialog_ViewBinding, which binds the fields declared in ReportUserDialog. The
 * constructor lets the parent bind first and then attaches listeners that call onAboveClick and
 * onBelowClick. unbind removes these listeners before delegating to the parent.
 */
package com.evveren.android.mvp.voice.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.ReportUserDialog_ViewBinding;

public class VoiceReportMatchDialog_ViewBinding extends ReportUserDialog_ViewBinding {
  /**
   * Kept apart from any target the parent holds. It is cleared here so that a second unbind of
   * this subclass throws before touching the parent.
   */
  private VoiceReportMatchDialog target;

  private View aboveView;

  private View belowView;

  public VoiceReportMatchDialog_ViewBinding(VoiceReportMatchDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.above_container, "method 'onAboveClick'");
    aboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.below_container, "method 'onBelowClick'");
    belowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;

    // The parent unbinds last, after this class's listeners are gone, which reverses the
    // constructor's order where the parent bound first.
    super.unbind();
  }
}

/*
 * Connects the two buttons of the consent layout to the dialog's handlers: leftBtn opens the
 * privacy page and rightBtn confirms. The binding keeps both views so that unbind can remove their
 * listeners and drop every reference to the dialog.
 */
package com.evveren.android.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class GDPRSafetyDialog_ViewBinding implements Unbinder {
  private GDPRSafetyDialog target;

  private View showDetailView;
  private View confirmView;

  public GDPRSafetyDialog_ViewBinding(final GDPRSafetyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.leftBtn, "method 'onShowDetailClick'");
    this.showDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is an error rather than a no-op.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.showDetailView.setOnClickListener(null);
    this.showDetailView = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
  }
}

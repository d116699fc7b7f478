/*
 * Binds the PayWayDialog's container, back arrow and confirm label from the inflated layout. Only
 * the back arrow is wired, to a debounced click that calls back(). The confirm label gets no
 * listener here, because the dialog attaches one itself in onCreate. unbind nulls the three
 * fields, detaches the back listener, and throws on a second call.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PayWayDialog_ViewBinding implements Unbinder {
  private PayWayDialog target;

  private View payBackView;

  public PayWayDialog_ViewBinding(final PayWayDialog target, View source) {
    this.target = target;

    View view;
    // The container is bound as a plain View with no listener and no type check.
    target.container = Utils.findRequiredView(source, R.id.pay_way_dialog, "field 'container'");
    view = Utils.findRequiredView(source, R.id.pay_back, "field 'payBack' and method 'back'");
    target.payBack = Utils.castView(view, R.id.pay_back, "field 'payBack'", ImageView.class);
    payBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.payConfirm = Utils.findRequiredViewAsType(source, R.id.tv_diamond_exchange, "field 'payConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    PayWayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.payBack = null;
    target.payConfirm = null;

    payBackView.setOnClickListener(null);
    payBackView = null;
  }
}

/*
 * Wires a ReceivedVideoCallView to its layout: the constructor stores the receive text and routes
 * clicks on the call layout to onAcceptClick, and unbind undoes both, once only.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ReceivedVideoCallView_ViewBinding implements Unbinder {
  private ReceivedVideoCallView target;

  /**
   * Held so unbind can remove the click listener; the target keeps no field for this view.
   */
  private View viewAccept;

  public ReceivedVideoCallView_ViewBinding(final ReceivedVideoCallView target, View source) {
    this.target = target;

    View view;
    target.mReceiveText = Utils.findRequiredViewAsType(source, R.id.video_receive_text, "field 'mReceiveText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_receive_call_layout, "method 'onAcceptClick'");
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onAcceptClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReceivedVideoCallView target = this.target;
    // Throws if unbind already ran, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiveText = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;
  }
}

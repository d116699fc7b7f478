/*
 * Wires a ReceivedVoiceCallView to its layout using the same ids as the video call binding, so the
 * bound layout must contain video_receive_text and video_receive_call_layout.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ReceivedVoiceCallView_ViewBinding implements Unbinder {
  private ReceivedVoiceCallView target;

  /**
   * Held so unbind can remove the click listener from the call layout.
   */
  private View viewAccept;

  public ReceivedVoiceCallView_ViewBinding(final ReceivedVoiceCallView target, View source) {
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
    ReceivedVoiceCallView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiveText = null;

    // Detaching the listener stops the layout from calling back into the released target.
    viewAccept.setOnClickListener(null);
    viewAccept = null;
  }
}

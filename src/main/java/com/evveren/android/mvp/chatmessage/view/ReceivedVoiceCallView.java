/*
 * Holds the incoming voice call text view, filled by ReceivedVoiceCallView_ViewBinding; destroy
 * releases nothing.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.widget.TextView;

public class ReceivedVoiceCallView implements DestroyableView {
  TextView mReceiveText;

  public void onAcceptClick() {
    throw null;
  }

  @Override
  public void destroy() {

  }
}

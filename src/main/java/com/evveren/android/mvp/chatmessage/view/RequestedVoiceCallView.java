/*
 * Holds the outgoing voice call text view, filled by RequestedVoiceCallView_ViewBinding; destroy
 * releases nothing.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.widget.TextView;

public class RequestedVoiceCallView implements DestroyableView {
  TextView mRequestText;

  @Override
  public void destroy() {

  }
}

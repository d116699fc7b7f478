package com.evveren.android.mvp.chatmessage;

import com.evveren.android.mvp.quickmessage.QuickMessageChooseDialog;

/**
 * Quick-message dialog listener tied to one ChatMessageActivity, holding it for its lifetime.
 */
public final class ChatMessageActivityQuickMessageListener implements QuickMessageChooseDialog.OnMessageChooseListener {
  private final ChatMessageActivity activity;

  public ChatMessageActivityQuickMessageListener(ChatMessageActivity activity) {
    this.activity = activity;
  }

  /**
   * The chosen text replaces the input, with the cursor at the end; the user still sends it.
   */
  @Override
  public void onMessageChooseListener(String message) {
    activity.mEtInputText.setText(message);
    activity.mEtInputText.setSelection(message.length());
  }
}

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
}

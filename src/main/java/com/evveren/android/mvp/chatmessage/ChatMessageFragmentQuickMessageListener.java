package com.evveren.android.mvp.chatmessage;

import com.evveren.android.mvp.quickmessage.QuickMessageChooseDialog;

/**
 * Quick-message dialog listener tied to one ChatMessageFragment, holding it for its lifetime.
 */
public final class ChatMessageFragmentQuickMessageListener implements QuickMessageChooseDialog.OnMessageChooseListener {
  private final ChatMessageFragment fragment;

  public ChatMessageFragmentQuickMessageListener(ChatMessageFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The chosen text replaces the input, with the cursor at the end; the user still sends it.
   */
  @Override
  public void onMessageChooseListener(String message) {
    fragment.mEtInputText.setText(message);
    fragment.mEtInputText.setSelection(message.length());
  }
}

package com.evveren.android.mvp.chat;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.common.LifecycleDelegate;

/**
 * Callbacks for changes to a single conversation. The presenter also acts as a LifecycleDelegate.
 */
public interface ChatPresenter extends LifecycleDelegate {

  void onConversationRead(CombinedConversationWrapper item);

  void onConversationUpdated(CombinedConversationWrapper item, String content);

  void onConversationReport(CombinedConversationWrapper item);

  void onConversationDelete(CombinedConversationWrapper item);

  void onConversationPin(CombinedConversationWrapper item);
}

package com.evveren.android.mvp.chatmessage;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.common.LifecycleDelegate;

/**
 * Presenter contract for the chat message screen; lifecycle callbacks come from LifecycleDelegate.
 */
public interface ChatMessagePresenter extends LifecycleDelegate {
    void onConversationLoaded(CombinedConversationWrapper messages);
    void onConversationUpdated(CombinedConversationWrapper messages);

    void showEmptyView();
    void hideEmptyView();

    void showLoadingView();
    void showError();
}

/*
 * Adds reporting a conversation's user with a reason to a presenter driven by the screen's
 * lifecycle.
 */
package com.evveren.android.mvp.greeting;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.common.LifecycleDelegate;

interface GreetingPresenter extends LifecycleDelegate {
    void reportUser(CombinedConversationWrapper conversationWrapper, String reason);
}

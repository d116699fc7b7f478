package com.evveren.android.mvp.chatmessage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.chatmessage.dialog.ChatMoreSelectDialog;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Store;

/** Mute: the chat's more menu mutes the conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatMuteTest {

    @Test
    public void muteInTheMoreMenuMutesTheChat() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000253", "+8613800000254", "Mia");
        CombinedConversationWrapper conversation = fixtures.conversation();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class)
                .putExtra("NEW_CHAT_MESSAGE_CONVERSATION", JsonUtil.toJson(conversation));
        ChatMessageActivity activity = Robolectric.buildActivity(ChatMessageActivity.class, intent).setup().get();
        long until = System.currentTimeMillis() + 1000;
        TestBackend.await(() -> System.currentTimeMillis() > until);

        TestBackend.tap(activity.findViewById(R.id.tvTitleMore));
        ChatMoreSelectDialog menu = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatMoreSelectDialog) {
                menu = (ChatMoreSelectDialog) fragment;
            }
        }
        TestBackend.tap(menu.getView().findViewById(R.id.select_second_button));

        Store.Conversation stored = fixtures.server.store().conversations.get(conversation.getConversation().getConvId());
        TestBackend.await(() -> stored.muted.contains(fixtures.me.getUid()));
        assertTrue(conversation.getConversation().getConvId(), stored.muted.contains(fixtures.me.getUid()));
    }
}

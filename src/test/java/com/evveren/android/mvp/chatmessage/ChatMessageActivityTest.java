package com.evveren.android.mvp.chatmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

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

import java.util.List;

import stubs.backend.Store;

/** Job 25: in a chat with a matched user, a typed text is sent and the chat can be muted. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageActivityTest {

    private ChatFixtures fixtures;
    private CombinedConversationWrapper conversation;

    private ChatMessageActivity open(String phone, String peerPhone) throws Exception {
        fixtures = ChatFixtures.withConversation(phone, peerPhone, "Mia");
        conversation = fixtures.conversation();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class)
                .putExtra("NEW_CHAT_MESSAGE_CONVERSATION", JsonUtil.toJson(conversation));
        ChatMessageActivity activity = Robolectric.buildActivity(ChatMessageActivity.class, intent).setup().get();
        // The screen's presenter loads the signed-in user before it acts on a tap.
        long until = System.currentTimeMillis() + 1000;
        TestBackend.await(() -> System.currentTimeMillis() > until);
        return activity;
    }

    @Test
    public void typedTextIsSentToTheConversation() throws Exception {
        ChatMessageActivity activity = open("+8613800000251", "+8613800000252");

        ((EditText) activity.findViewById(R.id.et_input_text)).setText("hello Mia");
        TestBackend.tap(activity.findViewById(R.id.ivInputSend));

        String convId = conversation.getConversation().getConvId();
        TestBackend.await(() -> !fixtures.server.store().messagesOf(convId).isEmpty());
        List<Store.Message> sent = fixtures.server.store().messagesOf(convId);
        assertEquals("hello Mia", sent.get(0).text);
        assertEquals(fixtures.me.getUid(), sent.get(0).senderId);
    }

    @Test
    public void muteInTheMoreMenuMutesTheChat() throws Exception {
        ChatMessageActivity activity = open("+8613800000253", "+8613800000254");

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

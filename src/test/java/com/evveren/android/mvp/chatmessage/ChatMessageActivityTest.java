package com.evveren.android.mvp.chatmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.evveren.android.mvp.chat.ChatFixtures.shows;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.StandIns;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.chat.dialog.ChatUnmatchDialog;
import com.evveren.android.mvp.chatmessage.dialog.ChatMoreSelectDialog;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.MyInfoDialog;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.backend.Store;

/**
 * The chat screen with a matched user shows the received and sent texts, sends a typed
 * text (an empty one is not sent) and shows a text received while it is open; a tap on her avatar
 * shows her info card (no Change) and no unmatch question, which More's Unmatch asks; its Cancel
 * keeps the match. Three texts to a match who has not written back leave words saying why the input went;
 * the next day the input is back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatMessageActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private ChatFixtures fixtures;
    private CombinedConversationWrapper conversation;
    private Store.User zoe;

    /**
     * The chat screen as the home screen's pages open it (IntentNavigator.openChatForConversation),
     * after the peer's text has come in over the IM.
     */
    private ChatMessageActivity open(String phone, String peerPhone) throws Exception {
        fixtures = ChatFixtures.withConversation(phone, peerPhone, "Mia");
        zoe = fixtures.addPeer("+8613800000253", "Zoe"); // a match who has not written
        MainActivity main = ChatFixtures.openMain();
        TestBackend.imOnline(fixtures.me);
        fixtures.receive("hi there");
        conversation = fixtures.conversation();
        IntentNavigator.openChatForConversation(main, conversation);
        ChatMessageActivity activity = ChatFixtures.started(main, ChatMessageActivity.class);
        // The screen's presenter loads the signed-in user before it acts on a tap.
        long until = System.currentTimeMillis() + 1000;
        TestBackend.await(() -> System.currentTimeMillis() > until);
        return activity;
    }

    @Test
    public void typedTextIsSentAndReceivedTextsShow() throws Exception {
        ChatMessageActivity activity = open("+8613800000251", "+8613800000252");
        View root = activity.getWindow().getDecorView();
        TestBackend.await(() -> shows(root, "hi there"));
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_chat_message)).getHeight() > 0);
        // Its controls show their words over their squares.
        for (String word : new String[] {"Back", "More", "Video call", "Send"}) {
            assertTrue(word, shows(root, word));
        }

        String convId = conversation.getConversation().getConvId();
        TestBackend.tap(activity.findViewById(R.id.ivInputSend));
        TestBackend.settle();
        assertTrue(fixtures.server.store().messagesOf(convId).isEmpty());

        ((EditText) activity.findViewById(R.id.et_input_text)).setText("hello Mia");
        TestBackend.tap(activity.findViewById(R.id.ivInputSend));

        TestBackend.await(() -> !fixtures.server.store().messagesOf(convId).isEmpty());
        List<Store.Message> sent = fixtures.server.store().messagesOf(convId);
        assertEquals("hello Mia", sent.get(0).text);
        assertEquals(fixtures.me.getUid(), sent.get(0).senderId);
        TestBackend.await(() -> shows(root, "hello Mia"));

        fixtures.receive("are you there?");
        TestBackend.await(() -> shows(root, "are you there?"));
        ScreenPng.write(root, "chat_message_activity");

        TestBackend.tap(activity.findViewById(R.id.ivTitleAvatar));
        TestBackend.await(() -> dialog(activity, MyInfoDialog.class) != null);
        View card = dialog(activity, MyInfoDialog.class).getView();
        assertTrue(shows(card, "Mia") && !card.findViewById(R.id.tv_change_avatar).isShown());
        assertNull(dialog(activity, ChatUnmatchDialog.class));
        ScreenPng.write(card.getRootView(), "chat_message_activity_card");
        TestBackend.tap(card.findViewById(R.id.iv_close));
        TestBackend.tap(activity.findViewById(R.id.tvTitleMore));
        TestBackend.await(() -> dialog(activity, ChatMoreSelectDialog.class) != null);
        TestBackend.tap(dialog(activity, ChatMoreSelectDialog.class).getView().findViewById(R.id.select_first_button));
        TestBackend.await(() -> dialog(activity, ChatUnmatchDialog.class) != null);
        View question = dialog(activity, ChatUnmatchDialog.class).getView();
        assertTrue(shows(question, "Unmatch Mia? Your chat will be removed."));
        assertEquals("Cancel", ((TextView) question.findViewById(R.id.textview_common_confirm_dialog_cancel)).getText().toString());
        ScreenPng.write(question.getRootView(), "chat_message_activity_unmatch");
        // Its Cancel closes it and keeps the match.
        TestBackend.tap(question.findViewById(R.id.textview_common_confirm_dialog_cancel));
        TestBackend.settle();
        assertNull(dialog(activity, ChatUnmatchDialog.class));
        long peer = fixtures.peer.id;
        assertTrue(fixtures.server.store().matches.containsKey(Math.min(fixtures.me.getUid(), peer) + ":" + Math.max(fixtures.me.getUid(), peer)));
        ScreenPng.write(root, "chat_message_activity_unmatch_cancelled");

        // Three texts to Zoe, who has not written back: the input and its Send give way to words saying why.
        IntentNavigator.openChatForConversation(activity, fixtures.conversation(zoe));
        ChatMessageActivity toZoe = ChatFixtures.started(activity, ChatMessageActivity.class);
        TestBackend.settle();
        for (String text : new String[] {"hi Zoe", "are you there", "hello?"}) {
            ((EditText) toZoe.findViewById(R.id.et_input_text)).setText(text);
            TestBackend.tap(toZoe.findViewById(R.id.ivInputSend));
            TestBackend.await(() -> shows(toZoe.getWindow().getDecorView(), text));
        }
        TestBackend.await(() -> !toZoe.findViewById(R.id.et_input_text).isShown());
        assertFalse(toZoe.findViewById(R.id.ivInputSend).isShown());
        assertTrue(shows(toZoe.getWindow().getDecorView(), toZoe.getString(R.string.chat_message_limit)));
        ScreenPng.write(toZoe, "chat_message_activity_limit");

        // The next day (her last send time a day back) her chat opens with the input again.
        String sendTime = "LAST_MESSAGE_SEND_TIME_" + zoe.id + fixtures.me.getUid();
        PreferenceHelper.getInstance().putLong(sendTime, PreferenceHelper.getInstance().getLong(sendTime) - TimeUnit.DAYS.toMillis(1));
        IntentNavigator.openChatForConversation(toZoe, fixtures.conversation(zoe));
        ChatMessageActivity nextDay = ChatFixtures.started(toZoe, ChatMessageActivity.class);
        TestBackend.await(() -> shows(nextDay.getWindow().getDecorView(), "hello?"));
        TestBackend.settle();
        assertTrue(nextDay.findViewById(R.id.et_input_text).isShown());
    }

    private static Fragment dialog(ChatMessageActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}

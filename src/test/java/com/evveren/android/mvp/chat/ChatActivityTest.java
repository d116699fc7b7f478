package com.evveren.android.mvp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.evveren.android.mvp.chat.ChatFixtures.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.chat.dialog.ChatReportDialog;
import com.evveren.android.mvp.chat.dialog.ChatUnmatchDialog;
import com.evveren.android.mvp.chatmessage.dialog.RequestVideoCallDialog;
import com.evveren.android.mvp.chatmessage.ChatMessageFragment;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.me.MyInfoDialog;
import com.evveren.android.mvp.supmsgstore.SupMsgStoreActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.widget.xtablayout.XTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

/**
 * The chats screen, opened from the home screen, lists the conversations with their last
 * received texts and opens one, which shows its messages and sends what is typed; its Video call
 * asks in words before sending a request, and a new friend's chat says in words why a video call or
 * a fourth unanswered text is not open yet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    static View find(ChatActivity activity, Class<?> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /** Fragments here show their dialogs in their child fragment managers. */
    private static View find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
            View child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The chats screen from the home screen's chat button, on its conversations tab. */
    static ChatActivity openOnConversations(MainActivity main) throws Exception {
        ChatActivity activity = ChatFixtures.openChats(main);
        TestBackend.tap(((XTabLayout) activity.findViewById(R.id.tab_chat)).getTabAt(1).getView());
        View root = activity.getWindow().getDecorView();
        TestBackend.await(() -> shows(root, "Mia"));
        return activity;
    }

    @Test
    public void chatsTabListsTwoConversationsAndOpensOne() throws Exception {
        // I have a photo, as a chat I start with a match needs one.
        Store store = TestBackend.start().store();
        store.users.get(TestBackend.elsewhere("+8613800000241", "Max").getUid()).icon = "upload/max.jpg";
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000241", "+8613800000242", "Mia");
        Store.User leo = fixtures.addPeer("+8613800000245", "Leo");
        // a match with no conversation yet: a New friend
        OldUser ava = TestBackend.elsewhere("+8613800000246", "Ava");
        // Mia's chat is muted, so her page shows Muted
        fixtures.server.store().conversations.get(fixtures.convId(fixtures.peer)).muted.add(fixtures.me.getUid());
        fixtures.server.store().matches.put(fixtures.me.getUid() + ":" + ava.getUid(), System.currentTimeMillis());
        // twenty older new friends, the last three on the list's second page
        for (int i = 10; i < 30; i++) {
            OldUser fan = TestBackend.elsewhere("+86138000003" + i, "Fan " + i);
            fixtures.server.store().matches.put(fixtures.me.getUid() + ":" + fan.getUid(), System.currentTimeMillis() - 3_600_000L * i);
        }
        MainActivity main = ChatFixtures.openMain();
        TestBackend.imOnline(fixtures.me);
        fixtures.receive("hi there");
        fixtures.send(leo, "hello from Leo");

        ChatActivity activity = openOnConversations(main);
        View root = activity.getWindow().getDecorView();
        TestBackend.await(() -> shows(root, "hi there") && shows(root, "hello from Leo"));
        RecyclerView list = find(activity, ConversationFragment.class).findViewById(R.id.rv_common_list);
        assertEquals(2, list.getAdapter().getItemCount());
        TestBackend.settle(); // the page turn to the tab ends
        ScreenPng.write(root, "chats_tab");

        // a finger trembles 3 px between its DOWN and its UP: still a tap
        TestBackend.trembleTap(row(list, "Mia"));
        TestBackend.await(() -> find(activity, ChatMessageFragment.class) != null
                && shows(find(activity, ChatMessageFragment.class), "hi there"));
        View chat = find(activity, ChatMessageFragment.class);
        // Its controls show their words over their squares.
        for (String word : new String[] {"Back", "Muted", "More", "Video call", "Send"}) {
            assertTrue(word, shows(chat, word));
        }
        // The page takes the taps that fall on it: her name shows her card, with no unmatch question over it;
        // Muted and the bar beside Back open no second page from the list under it.
        TestBackend.tap(chat.findViewById(R.id.textview_chat_title));
        TestBackend.await(() -> find(activity, MyInfoDialog.class) != null);
        View card = find(activity, MyInfoDialog.class);
        assertTrue(shows(card, "Mia") && !card.findViewById(R.id.tv_change_avatar).isShown());
        assertNull(find(activity, ChatUnmatchDialog.class));
        ScreenPng.write(card.getRootView(), "chats_conversation_card");
        TestBackend.tap(card.findViewById(R.id.iv_close));
        TestBackend.tap(chat.findViewById(R.id.link_title_mute)); // under its word
        View back = (View) chat.findViewById(R.id.link_title_back).getParent();
        int[] at = new int[2];
        back.getLocationInWindow(at);
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 60_000L); // not a double tap
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, action, at[0] + back.getWidth() + 4, at[1] + back.getHeight() / 2f, 0));
        }
        TestBackend.settle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatMessageFragment).count());
        String convId = fixtures.convId(fixtures.peer);
        // An empty input sends nothing.
        TestBackend.tap(chat.findViewById(R.id.textview_send));
        TestBackend.settle();
        assertTrue(fixtures.server.store().messagesOf(convId).isEmpty());

        ((EditText) chat.findViewById(R.id.edittext_input)).setText("hello Mia");
        TestBackend.tap(chat.findViewById(R.id.textview_send));
        TestBackend.await(() -> !fixtures.server.store().messagesOf(convId).isEmpty());
        assertEquals("hello Mia", fixtures.server.store().messagesOf(convId).get(0).text);
        TestBackend.await(() -> shows(chat, "hello Mia"));

        fixtures.receive("are you there?");
        TestBackend.await(() -> shows(chat, "are you there?"));
        assertTrue(shows(chat, "hi there"));
        ScreenPng.write(root, "chats_conversation");

        // Video call asks, in words, whether to send her a video call request: Cancel sends none, Send request sends one.
        Store.Conversation mia = fixtures.server.store().conversations.get(convId);
        for (boolean send : new boolean[] {false, true}) {
            TestBackend.tap(chat.findViewById(R.id.imageview_videocall));
            TestBackend.await(() -> find(activity, RequestVideoCallDialog.class) != null);
            View ask = find(activity, RequestVideoCallDialog.class);
            assertTrue(shows(ask, activity.getString(R.string.chat_request_video_call_des)) && shows(ask, "Cancel") && shows(ask, "Send request"));
            ScreenPng.write(ask.getRootView(), "chats_conversation_video_request");
            // Cancel's white word reads on its grey.
            TextView cancel = ask.findViewById(R.id.tv_request_video_call_cancel);
            assertTrue(ColorUtils.calculateContrast(cancel.getCurrentTextColor(), ((ColorDrawable) cancel.getBackground()).getColor()) > 4);
            TestBackend.tap(ask.findViewById(send ? R.id.tv_request_video_call_confirm : R.id.tv_request_video_call_cancel));
            TestBackend.await(() -> find(activity, RequestVideoCallDialog.class) == null);
            TestBackend.settle();
            assertEquals(send, mia.matchPlusRequests.contains(fixtures.me.getUid()));
        }

        // Back on the list, the New friends tab's row (its swipe off) opens the match's chat on a trembling tap too.
        TestBackend.tap(chat.findViewById(R.id.link_title_back));
        TestBackend.await(() -> find(activity, ChatMessageFragment.class) == null);
        // Leo's row, swiped open at its end, offers Voice and Video, and no Unmatch, which the list does not handle.
        View leoRow = row(list, "Leo").findViewById(R.id.swipe_view);
        TestBackend.swipe(leoRow, -leoRow.getWidth() / 2f);
        assertTrue(leoRow.findViewById(R.id.btn_voice).isShown() && !leoRow.findViewById(R.id.btn_unmatch).isShown());
        ScreenPng.write(root, "chats_row_end_menu");
        TestBackend.tap(((XTabLayout) activity.findViewById(R.id.tab_chat)).getTabAt(0).getView());
        RecyclerView friends = find(activity, NewFriendsFragment.class).findViewById(R.id.rv_common_list);
        TestBackend.await(() -> row(friends, "Ava") != null);
        // Its rows span the list, as the Chats tab's do.
        TestBackend.settle();
        assertEquals(friends.getWidth(), row(friends, "Ava").getWidth());
        ScreenPng.write(root, "new_friends_tab");
        TestBackend.trembleTap(row(friends, "Ava"));
        TestBackend.await(() -> find(activity, ChatMessageFragment.class) != null && find(activity, ChatMessageFragment.class).isShown()
                && shows(find(activity, ChatMessageFragment.class), "Ava"));
        assertFalse("a match's chat is not muted", find(activity, ChatMessageFragment.class).findViewById(R.id.link_title_mute).isShown());
        ScreenPng.write(root, "new_friends_chat");

        // Before they have chatted, Video call says why it opens nothing.
        View avaChat = find(activity, ChatMessageFragment.class);
        TestBackend.tap(avaChat.findViewById(R.id.imageview_videocall));
        assertTrue(shows(avaChat, activity.getString(R.string.chat_video_call_restrict)));
        ScreenPng.write(root, "new_friends_chat_video_restrict");
        // Three texts with no reply from her: the input and its Send give way to words saying why.
        for (String text : new String[] {"hi Ava", "are you there", "hello?"}) {
            TestBackend.await(() -> avaChat.findViewById(R.id.edittext_input).isShown());
            ((EditText) avaChat.findViewById(R.id.edittext_input)).setText(text);
            TestBackend.tap(avaChat.findViewById(R.id.textview_send));
            TestBackend.await(() -> shows(avaChat, text));
        }
        TestBackend.await(() -> !avaChat.findViewById(R.id.edittext_input).isShown());
        assertFalse(avaChat.findViewById(R.id.textview_send).isShown());
        assertTrue(shows(avaChat, activity.getString(R.string.cc_chat_message_female_reach_limit)));
        ScreenPng.write(root, "new_friends_chat_limit");

        // A finger drags the list to its end, which loads its second page; a first-page friend's chat then opens as a
        // super message chat, whose count reads with its word, and a finger on the word opens the super message store.
        TestBackend.tap(avaChat.findViewById(R.id.link_title_back));
        TestBackend.await(() -> find(activity, ChatMessageFragment.class) == null);
        for (int i = 0; i < 5 && row(friends, "Fan 29") == null; i++) {
            friends.getLocationInWindow(at);
            long down = SystemClock.uptimeMillis();
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step, action, at[0] + 100, at[1] + friends.getHeight() - 50 - 80 * step, 0));
            }
            TestBackend.settle();
        }
        assertTrue(row(friends, "Fan 29") != null);
        TestBackend.trembleTap(row(friends, "Fan 24"));
        TestBackend.await(() -> find(activity, ChatMessageFragment.class) != null && find(activity, ChatMessageFragment.class).isShown());
        TextView count = find(activity, ChatMessageFragment.class).findViewById(R.id.textview_coin_count);
        TestBackend.await(count::isShown);
        assertEquals("Super messages 1", count.getText().toString());
        // Its list's header shows no waiting line, which a plain match's chat shows.
        assertFalse(find(activity, ChatMessageFragment.class).findViewById(R.id.tv_chatmessage_wait_msg).isShown());
        ScreenPng.write(root, "new_friends_super_message_chat");
        TestBackend.tap(count);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupMsgStoreActivity.class.getName(), next.getComponent().getClassName());
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static List<Store.Record> reports(ChatFixtures fixtures) {
        List<Store.Record> found = new ArrayList<>();
        for (Store.Record record : new ArrayList<>(fixtures.server.store().records)) {
            if (record.kind.equals("conversation_report")) {
                found.add(record);
            }
        }
        return found;
    }
}

package com.evveren.android.mvp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.chat.dialog.ChatReportDialog;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

/** Job 24: the chats screen lists the conversations the backend holds for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatActivityTest {

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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

    static ChatActivity openOnConversations() throws Exception {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_chat)).setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        TestBackend.await(() -> shows(root, "Mia"));
        return activity;
    }

    @Test
    public void conversationsTabListsTheMatchedPeer() throws Exception {
        ChatFixtures.withConversation("+8613800000241", "+8613800000242", "Mia").receive("hi there");

        ChatActivity activity = openOnConversations();

        RecyclerView list = find(activity, ConversationFragment.class).findViewById(R.id.rv_common_list);
        assertTrue(list.isShown());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Job 11 (chat list): the row's report menu sends a conversation report on the peer. */
    @Test
    public void reportFromTheRowReportsThePeer() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000243", "+8613800000244", "Mia");
        fixtures.receive("hi there");
        ChatActivity activity = openOnConversations();

        TestBackend.tap(find(activity, ConversationFragment.class).findViewById(R.id.btn_report));
        View dialog = find(activity, ChatReportDialog.class);
        TestBackend.tap(dialog.findViewById(R.id.relative_layout_report));

        TestBackend.await(() -> !reports(fixtures).isEmpty());
        assertEquals(fixtures.peer.id, reports(fixtures).get(0).body.get("target_uid").getAsLong());
        assertEquals("inappropriate", reports(fixtures).get(0).body.get("reason").getAsString());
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

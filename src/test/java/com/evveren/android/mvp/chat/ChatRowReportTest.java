package com.evveren.android.mvp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.chat.dialog.ChatReportDialog;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 11 (chat list): a conversation's row is reported. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatRowReportTest {

    /** Job 11 (chat list): the row's report menu shows two worded reasons; the tapped one reaches the backend. */
    @Test
    public void reportFromTheRowReportsThePeer() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000243", "+8613800000244", "Mia");
        fixtures.store("hi there");
        ChatActivity activity = ChatActivityTest.openOnConversations(ChatFixtures.openMain());

        View row = ChatActivityTest.find(activity, ConversationFragment.class).findViewById(R.id.swipe_view);
        TestBackend.swipe(row, row.getWidth() / 2f);
        TestBackend.tap(row.findViewById(R.id.btn_report));
        View dialog = ChatActivityTest.find(activity, ChatReportDialog.class);
        // two worded reasons and Cancel
        assertEquals("Inappropriate", ((TextView) dialog.findViewById(R.id.above_text)).getText().toString());
        assertEquals("Spam", ((TextView) dialog.findViewById(R.id.below_text)).getText().toString());
        for (int id : new int[]{R.id.relative_layout_report, R.id.relative_layout_block, R.id.cancel}) {
            assertTrue(dialog.findViewById(id).isShown() && dialog.findViewById(id).getHeight() > 0);
        }
        ScreenPng.write(dialog.getRootView(), "chat-report-dialog");
        TestBackend.tap(dialog.findViewById(R.id.relative_layout_report));

        TestBackend.await(() -> !ChatActivityTest.reports(fixtures).isEmpty());
        assertEquals(fixtures.peer.id, ChatActivityTest.reports(fixtures).get(0).body.get("target_uid").getAsLong());
        assertEquals("inappropriate", ChatActivityTest.reports(fixtures).get(0).body.get("reason").getAsString());
    }

}

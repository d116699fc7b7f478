package com.evveren.android.mvp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.mvp.chat.dialog.ChatReportDialog;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;

import stubs.backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Chat list: a conversation's row is reported. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatRowReportTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Chat list: the row's report menu shows two worded reasons; the tapped one shows
     * reporting, then reported, and the sheet closes by itself with the report at the backend once.
     * Two rows, the second after a Cancel. Then each row's Delete takes it off the list.
     */
    @Test
    public void reportFromTheRowReportsThePeer() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000243", "+8613800000244", "Mia");
        Store.User leo = fixtures.addPeer("+8613800000247", "Leo");
        fixtures.store("hi there");
        MainActivity main = ChatFixtures.openMain();
        TestBackend.imOnline(fixtures.me);
        fixtures.send(leo, "hello from Leo");
        ChatActivity activity = ChatActivityTest.openOnConversations(main);
        RecyclerView list = ChatActivityTest.find(activity, ConversationFragment.class).findViewById(R.id.rv_common_list);
        TestBackend.await(() -> ChatActivityTest.row(list, "Leo") != null);

        View dialog = openSheet(activity, list, "Mia");
        // two worded reasons and Cancel
        assertEquals("Inappropriate", ((TextView) dialog.findViewById(R.id.above_text)).getText().toString());
        assertEquals("Spam", ((TextView) dialog.findViewById(R.id.below_text)).getText().toString());
        for (int id : new int[]{R.id.relative_layout_report, R.id.relative_layout_block, R.id.cancel}) {
            assertTrue(dialog.findViewById(id).isShown() && dialog.findViewById(id).getHeight() > 0);
        }
        ScreenPng.write(dialog.getRootView(), "chat-report-dialog");
        reportAndClose(activity, fixtures, dialog.findViewById(R.id.relative_layout_report), "chat-report-mia");
        assertEquals(1, ChatActivityTest.reports(fixtures).size());
        assertEquals(fixtures.peer.id, ChatActivityTest.reports(fixtures).get(0).body.get("target_uid").getAsLong());
        assertEquals("inappropriate", ChatActivityTest.reports(fixtures).get(0).body.get("reason").getAsString());

        // Leo's row: Cancel first sends nothing, then Spam
        TestBackend.tap(openSheet(activity, list, "Leo").findViewById(R.id.cancel));
        TestBackend.await(() -> ChatActivityTest.find(activity, ChatReportDialog.class) == null);
        assertEquals(1, ChatActivityTest.reports(fixtures).size());
        reportAndClose(activity, fixtures, openSheet(activity, list, "Leo").findViewById(R.id.relative_layout_block), "chat-report-leo");
        assertEquals(2, ChatActivityTest.reports(fixtures).size());
        assertEquals(leo.id, ChatActivityTest.reports(fixtures).get(1).body.get("target_uid").getAsLong());
        assertEquals("spam", ChatActivityTest.reports(fixtures).get(1).body.get("reason").getAsString());
        ScreenPng.write(activity, "chat-report-closed");

        // The row's Delete takes that row off the list and asks her for nothing (no match-plus request).
        deleteRow(list, "Mia");
        assertTrue(ChatActivityTest.row(list, "Leo") != null);
        ScreenPng.write(activity, "chat-delete-mia");
        deleteRow(list, "Leo");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(fixtures.server.store().conversations.get(fixtures.convId(fixtures.peer)).matchPlusRequests.isEmpty());
        assertTrue(fixtures.server.store().conversations.get(fixtures.convId(leo)).matchPlusRequests.isEmpty());
        ScreenPng.write(activity, "chat-delete-leo");
    }

    private static void deleteRow(RecyclerView list, String name) throws Exception {
        TestBackend.settle();
        View row = ChatActivityTest.row(list, name).findViewById(R.id.swipe_view);
        TestBackend.swipe(row, row.getWidth() / 2f);
        assertEquals("Delete", ((TextView) row.findViewById(R.id.btn_delete_color)).getText().toString());
        TestBackend.tap(row.findViewById(R.id.btn_delete_color));
        TestBackend.await(() -> ChatActivityTest.row(list, name) == null);
    }

    private static View openSheet(ChatActivity activity, RecyclerView list, String name) throws Exception {
        TestBackend.settle(); // a list reload rebinds the rows, which closes an opened menu
        View row = ChatActivityTest.row(list, name).findViewById(R.id.swipe_view);
        TestBackend.swipe(row, row.getWidth() / 2f);
        TestBackend.tap(row.findViewById(R.id.btn_report));
        return ChatActivityTest.find(activity, ChatReportDialog.class);
    }

    /** The tapped reason shows reporting, then reported; the sheet closes by itself and no other sheet is left. */
    private static void reportAndClose(ChatActivity activity, ChatFixtures fixtures, View reason, String png) throws Exception {
        View sheet = reason.getRootView();
        synchronized (fixtures.server.store()) { // the backend answers the report only after this look
            TestBackend.tap(reason);
            assertTrue(sheet.findViewById(R.id.reporting_text).isShown());
            ScreenPng.write(sheet, png + "-reporting");
        }
        TestBackend.await(() -> sheet.findViewById(R.id.report_success).isShown());
        assertFalse(sheet.findViewById(R.id.reporting_text).isShown());
        ScreenPng.write(sheet, png + "-reported");
        TestBackend.await(() -> ChatActivityTest.find(activity, ChatReportDialog.class) == null);
        TestBackend.settle();
    }

}

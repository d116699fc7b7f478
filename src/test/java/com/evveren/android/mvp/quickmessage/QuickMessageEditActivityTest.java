package com.evveren.android.mvp.quickmessage;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.chatmessage.ChatMessageActivity;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.IntentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Add a quick message from the quick message editor; pick one in a chat and send it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuickMessageEditActivityTest {

    @Test
    public void aPickedMessageIsSentInTheChat() throws Exception {
        // The chat shows its quick message button to a certified girl only.
        Store.User her = TestBackend.start().store().users.get(TestBackend.elsewhere("+8613800000271", "Ada").getUid());
        her.gender = "female";
        her.femaleCertify = "yes";
        ChatFixtures fixtures = ChatFixtures.withConversation("+8613800000271", "+8613800000272", "Mia");
        MainActivity main = ChatFixtures.openMain();
        IntentNavigator.openChatForConversation(main, fixtures.conversation());
        ChatMessageActivity chat = ChatFixtures.started(main, ChatMessageActivity.class);
        TestBackend.settle();

        TestBackend.tap(chat.findViewById(R.id.llMsgMessageLayer));
        QuickMessageChooseDialog dialog = null;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuickMessageChooseDialog) {
                dialog = (QuickMessageChooseDialog) fragment;
            }
        }
        RecyclerView list = dialog.getView().findViewById(R.id.rv_message_list);
        // The stand-in's three messages.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(1) != null);
        ScreenPng.write(dialog.getDialog().getWindow().getDecorView(), "quick_message_dialog");
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Where are you from?", ((TextView) row).getText().toString());
        TestBackend.tap(row);

        EditText input = (EditText) chat.findViewById(R.id.et_input_text);
        assertEquals("Where are you from?", input.getText().toString());
        TestBackend.tap(chat.findViewById(R.id.ivInputSend));
        String convId = fixtures.convId(fixtures.peer);
        TestBackend.await(() -> !fixtures.server.store().messagesOf(convId).isEmpty());
        assertEquals("Where are you from?", fixtures.server.store().messagesOf(convId).get(0).text);
    }

    @Test
    public void anAddedMessageIsSavedAfterTheOthers() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000027");
        Store.User backendUser = server.store().users.get(user.getUid());
        QuickMessageEditActivity activity = Robolectric.buildActivity(QuickMessageEditActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The stand-in's three messages and the row that adds one.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.findViewHolderForAdapterPosition(3) != null);

        TestBackend.tap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.containerEditable));
        TestBackend.settle();
        EditText input = activity.findViewById(R.id.et_msg_content);
        input.setText("See you soon");
        TestBackend.tap(activity.findViewById(R.id.view_title).findViewById(R.id.iv_title_right));

        TestBackend.await(() -> backendUser.quickReplies.size() == 4);
        assertEquals("See you soon", backendUser.quickReplies.get(3).get("content").getAsString());
    }
}

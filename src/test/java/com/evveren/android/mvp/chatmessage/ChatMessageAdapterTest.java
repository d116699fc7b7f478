package com.evveren.android.mvp.chatmessage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.OldConversationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A received text shows the translate button only while the chat has translation on;
 * other message kinds never show it. Rows stay in time order when a message comes again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageAdapterTest {

    private static OldConversationMessage received(String key, long createAt, String body) {
        OldConversationMessage m = new OldConversationMessage();
        m.setKey(key);
        m.setCreateAt(createAt);
        m.setIsReadableMessage(true);
        m.setMsgType(1);
        m.setBody(body);
        m.setSenderUid(7);
        m.setCurrentUserId(1);
        return m;
    }

    private static int translateButton(int msgType, boolean translationOn) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OldConversationMessage received = new OldConversationMessage();
        received.setIsReadableMessage(true);
        received.setMsgType(msgType);
        received.setBody("hola");
        received.setSenderUid(7);
        received.setCurrentUserId(1);
        ChatMessageAdapter adapter = new ChatMessageAdapter();
        adapter.setMessages(Collections.singletonList(received), null, true, translationOn);

        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        return row.itemView.findViewById(R.id.translationIcon).getVisibility();
    }

    @Test
    public void translateButtonFollowsTheTranslationFlag() {
        assertEquals(View.VISIBLE, translateButton(1, true));
        assertEquals(View.GONE, translateButton(1, false));
    }

    @Test
    public void videoCallNoticeIsNeverTranslated() {
        assertEquals(View.GONE, translateButton(6, true));
    }

    @Test
    public void aMessageDeliveredAgainWithAnEarlierTimeTakesItsPlaceByTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessageAdapter adapter = new ChatMessageAdapter();
        adapter.setMessages(Arrays.asList(received("a", 2000, "first"), received("b", 3000, "second")), null, true, false);
        // The same message "b" comes again, stamped before "a".
        adapter.addMessage(received("b", 1000, "second again"), null);

        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            rows.add(((ChatMessageAdapter.ReceiveMessageViewHolder) row).mReceiveContent.getText().toString());
        }
        assertEquals(Arrays.asList("second again", "first", "second"), rows);
    }
}

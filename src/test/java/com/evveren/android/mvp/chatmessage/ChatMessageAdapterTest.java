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

import java.util.Collections;

/**
 * A received text shows the translate button only while the chat has translation on;
 * other message kinds never show it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageAdapterTest {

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
}

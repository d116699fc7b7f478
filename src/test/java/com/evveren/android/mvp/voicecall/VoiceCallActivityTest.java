package com.evveren.android.mvp.voicecall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Store;

/** Job 31: opening the call screen on a conversation rings the peer through the backend. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallActivityTest {

    @Test
    public void callingRingsThePeer() throws Exception {
        ChatFixtures chat = ChatFixtures.withConversation("+8613800000311", "+8613800000312", "Mia");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceCallActivity.class);
        intent.putExtra("data", chat.conversation());
        Robolectric.buildActivity(VoiceCallActivity.class, intent).setup();

        TestBackend.await(() -> voiceCall(chat) != null);
        Store.Room room = voiceCall(chat);
        assertEquals(chat.me.getUid(), room.from);
        assertEquals(chat.peer.id, room.to);
    }

    private static Store.Room voiceCall(ChatFixtures chat) {
        for (Store.Room room : chat.server.store().rooms.values()) {
            if (room.kind.equals("voice_call") && room.from == chat.me.getUid()) {
                return room;
            }
        }
        return null;
    }
}

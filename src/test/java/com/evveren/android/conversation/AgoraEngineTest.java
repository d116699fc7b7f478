package com.evveren.android.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evveren.android.CCApplication;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.JsonUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In a match room the app joins the RTC channel as its own uid, and a room message
 * goes to the peer as a stream message that parses back to the same OldMatchMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraEngineTest {

    @After
    public void tearDown() {
        AgoraEngine.getInstance().leaveChannel();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @Test
    public void roomMessageReachesThePeerAsStreamMessage() throws Exception {
        final List<Integer> joined = new CopyOnWriteArrayList<>();
        final List<String> received = new CopyOnWriteArrayList<>();
        RtcEngine peer = RtcEngine.create(CCApplication.getInstance(), "peer", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                joined.add(uid);
            }

            @Override
            public void onStreamMessage(int uid, int streamId, byte[] data) {
                received.add(new String(data, Charset.forName("UTF-8")));
            }
        });
        peer.joinChannel("", "room-7", "", 2);

        OldUser me = new OldUser();
        me.setUid(1001L);
        AgoraEngine.getInstance().setCurrentUser(me);
        AgoraEngine.getInstance().joinChannel("key", "room-7");
        await(() -> joined.contains(1001));

        OldMatchMessage message = new OldMatchMessage();
        message.setType(19);
        message.setUid(1001L);
        AgoraEngine.getInstance().sendAgoraMessage(message);
        await(() -> !received.isEmpty());

        OldMatchMessage parsed = JsonUtil.fromJson(received.get(0), OldMatchMessage.class);
        assertEquals(19, parsed.getType());
        assertEquals(1001L, parsed.getUid());
        peer.leaveChannel();
    }
}

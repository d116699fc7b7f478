package com.evveren.android.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.jpush.android.api.CustomMessage;

import com.evveren.android.CCApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 50: a JPush custom message reaches PushMessageHandler through the app's receiver and is routed
 * by its type: 10 is a video call, 103 a voice call; typeless messages in the foreground show nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    private final List<String> calls = new ArrayList<>();
    private final PushMessageHandler.CallListener listener = new PushMessageHandler.CallListener() {
        @Override
        public boolean onVoiceCall(long uid, String key, String name, String path) {
            calls.add("voice " + uid + " " + key + " " + name + " " + path);
            return true;
        }

        @Override
        public boolean onVideoCall(long uid, String key, String name, String path) {
            calls.add("video " + uid + " " + key + " " + name + " " + path);
            return true;
        }
    };

    @Before
    public void setUp() {
        // A started activity puts the app in the foreground, where calls go to the listeners.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(CCApplication.getInstance().isInForeground());
        PushMessageHandler.addCallListener(listener);
    }

    @After
    public void tearDown() {
        PushMessageHandler.removeCallListener(listener);
    }

    private void receive(String extra) {
        CustomMessage message = new CustomMessage();
        message.extra = extra;
        new PushMessageReceiver().onMessage(CCApplication.getInstance(), message);
    }

    private static String call(String type) {
        return "{\"type\":\"" + type + "\",\"data\":\"{\\\"room_id\\\":\\\"room1\\\",\\\"media_key\\\":\\\"key1\\\","
                + "\\\"accept_path\\\":\\\"/accept\\\",\\\"user\\\":{\\\"uid\\\":42}}\"}";
    }

    @Test
    public void videoCallPushGoesToOnVideoCall() {
        receive(call("10"));
        assertEquals("[video 42 key1 room1 /accept]", calls.toString());
    }

    @Test
    public void voiceCallPushGoesToOnVoiceCall() {
        receive(call("103"));
        assertEquals("[voice 42 key1 room1 /accept]", calls.toString());
    }

    @Test
    public void messagesWithoutCallTypeReachNoCallListener() {
        receive("{\"title\":\"t\",\"body\":\"b\"}");
        receive(call("1"));
        receive("not json");
        assertTrue(calls.isEmpty());
    }
}

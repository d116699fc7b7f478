package com.evveren.android.mvp.discover.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.SendOnlineMatchRequest;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.BackendApiClient;

import com.evveren.android.StandIns;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.util.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Store;

/** Opens the home screen with camera and microphone granted and finds its video match page. */
public final class DiscoverPages {

    private DiscoverPages() {
    }

    /** The home screen the last open() built, to send it to the back and bring it to the front again. */
    static ActivityController<MainActivity> home;

    public static DiscoverMainFragmentHolla open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The device's back and front cameras; the page opens one for its own video.
        for (int facing : new int[]{android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK, android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = facing;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, info);
        }
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        TestBackend.settle();
        TestBackend.declineSpotlight();
        return find(activity.getSupportFragmentManager(), DiscoverMainFragmentHolla.class);
    }

    /** Waits (TestBackend.await) until value answers something, and answers it. */
    public static <T> T await(java.util.concurrent.Callable<T> value) throws Exception {
        Object[] got = new Object[1];
        TestBackend.await(() -> (got[0] = value.call()) != null);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    /** Writes a PNG of the view's window (the decor view of its activity or dialog) to target/screens/name.png. */
    public static void snapshot(View view, String name) throws Exception {
        ScreenPng.write(view.getRootView(), name);
    }

    /** A named user on another device (signed in on the backend only, not in this app) queues for a video match. */
    public static OldUser queueElsewhere(String phone, String firstName) throws Exception {
        OldUser other = TestBackend.elsewhere(phone, firstName);
        SendOnlineMatchRequest waiting = new SendOnlineMatchRequest();
        waiting.setToken(other.getToken());
        BackendApiClient.getApiService().sendOnlineMatchRequest(waiting).execute();
        return other;
    }

    /**
     * The second user, on her own device: signed in on the backend, her IM commands as the IM
     * stand-in hands them to her socket, and her own RTC engine, which joins the room of each match
     * that arrives and keeps the messages that reach it there.
     */
    static final class Peer {
        final OldUser user;
        final List<JsonObject> matches = new CopyOnWriteArrayList<>();
        final List<OldMatchMessage> received = new CopyOnWriteArrayList<>();
        RtcEngine engine;
        private int stream;

        private Peer(OldUser user) {
            this.user = user;
        }

        /** Signs her up with a name and queues her for a video match. */
        static Peer queue(String phone, String firstName) throws Exception {
            Peer peer = new Peer(queueElsewhere(phone, firstName));
            String imUid = StandIns.backend.store().users.get(peer.user.getUid()).imUid;
            StandIns.backend.setImSink((uid, content) -> {
                JsonObject command = new JsonParser().parse(content).getAsJsonObject();
                if (uid.equals(imUid) && "match_msg".equals(command.get("type").getAsString())) {
                    peer.matches.add(new JsonParser().parse(command.get("data").getAsString()).getAsJsonObject());
                } else {
                    StandIns.im.sendCommand(uid, content);
                }
            });
            return peer;
        }

        /** Her match: joins its room and accepts, as her app does. */
        void accept() throws Exception {
            TestBackend.await(() -> !matches.isEmpty());
            JsonObject match = matches.get(0);
            engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "peer", new IRtcEngineEventHandler() {
                @Override
                public void onStreamMessage(int uid, int streamId, byte[] data) {
                    received.add(JsonUtil.fromJson(new String(data, StandardCharsets.UTF_8), OldMatchMessage.class));
                }
            });
            engine.enableVideo();
            engine.joinChannel(match.get("media_key").getAsString(), match.get("room_id").getAsString(), "", (int) user.getUid());
            stream = engine.createDataStream(true, true);
            send(10, "");
        }

        /** Sends a match message of type (1 text, 10 accept, 9 leave) with body from her. */
        void send(int type, String body) {
            OldMatchMessage message = new OldMatchMessage();
            message.setUid(user.getUid());
            message.setTime(System.currentTimeMillis() / 1000.0);
            message.setType(type);
            message.setBody(body);
            engine.sendStreamMessage(stream, JsonUtil.toJson(message).getBytes(StandardCharsets.UTF_8));
        }

        /** A message of type reached her room. */
        boolean has(int type) {
            for (OldMatchMessage m : received) {
                if (m.getType() == type) {
                    return true;
                }
            }
            return false;
        }

        /** The texts (type 1) that reached her room. */
        List<OldMatchMessage> texts() {
            List<OldMatchMessage> l = new java.util.ArrayList<>();
            for (OldMatchMessage m : received) {
                if (m.getType() == 1) {
                    l.add(m);
                }
            }
            return l;
        }

        /** The peer in her match message. */
        JsonObject matchedUser() {
            return matches.get(0).getAsJsonArray("users").get(0).getAsJsonObject();
        }

        void leave() {
            engine.leaveChannel();
        }
    }

    /** The first fragment of the type under the manager, its fragments' own managers included. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}

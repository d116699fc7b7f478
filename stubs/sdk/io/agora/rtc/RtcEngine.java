// Stand-in for the Agora RTC SDK 2.x engine (io.agora.rtc.RtcEngine), which needs Android native
// libraries and Agora's servers. Here a "channel" is local to this JVM, keyed by the channel name
// (the app uses the room id): every engine created with create() that joins the same name sees the
// others join (onUserJoined, onFirstRemoteVideoDecoded), leave (onUserOffline), mute, and send
// stream messages (onStreamMessage). Tokens are not checked. Callbacks run on the engine's own
// event thread, as the SDK's do. No audio is captured: volume indications report 0. Video is a
// plain generated image per user (a solid colour derived from the uid): renderer views show it,
// and video sinks receive it as I420 frames, unless the sending engine's custom video source pushed
// byte-array frames, which are then relayed as they are. Unlike the SDK, create() returns a new
// engine on each call, so that one test can hold two engines; destroy() ends them all.
package io.agora.rtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceView;
import android.view.View;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RtcEngine {

    static final int FRAME_WIDTH = 360;
    static final int FRAME_HEIGHT = 640;
    private static final int MAX_STREAM_MESSAGE = 1024;

    /** Channel name -> engines in it. Guarded by itself. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private final Context context;
    private final IRtcEngineEventHandler handler;
    private final ScheduledExecutorService events;

    private volatile String channel;
    private volatile int uid;
    private long joinedAt;
    private volatile boolean destroyed;

    private volatile boolean videoEnabled;
    private volatile boolean audioEnabled = true;
    private volatile boolean localAudioMuted;
    private volatile boolean localVideoMuted;
    private volatile boolean allRemoteAudioMuted;
    private final Map<Integer, Boolean> remoteAudioMuted = new ConcurrentHashMap<>();
    private volatile boolean speakerphone;
    private int channelProfile;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private int videoProfile = Constants.VIDEO_PROFILE_360P;
    private int recordingVolume = 100;
    private int playbackVolume = 100;

    private int nextStreamId = 1;
    private ScheduledFuture<?> tickTask;
    private ScheduledFuture<?> volumeTask;

    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new ConcurrentHashMap<>();
    private volatile IVideoSink localSink;
    private final Map<Integer, IVideoSink> remoteSinks = new ConcurrentHashMap<>();
    private volatile IVideoSource videoSource;
    private volatile boolean localFrameSeen;

    /** Last byte-array frame pushed by this engine's custom video source, relayed to peers. */
    private volatile byte[] sourceFrame;
    private volatile int sourceFrameFormat;
    private volatile int sourceFrameWidth;
    private volatile int sourceFrameHeight;

    private final IVideoFrameConsumer sourceConsumer = new IVideoFrameConsumer() {
        @Override
        public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
            ByteBuffer copy = buffer.duplicate();
            byte[] data = new byte[copy.remaining()];
            copy.get(data);
            consumeByteArrayFrame(data, format, width, height, rotation, timestamp);
        }

        @Override
        public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
            sourceFrame = data.clone();
            sourceFrameFormat = format;
            sourceFrameWidth = width;
            sourceFrameHeight = height;
            localFrame(width, height);
        }

        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
            // A texture lives in the sender's GL context; peers get the generated image instead.
            localFrame(width, height);
        }
    };

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
        this.events = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "agora-standin-events");
            t.setDaemon(true);
            return t;
        });
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        RtcEngine engine = new RtcEngine(context, handler);
        synchronized (ENGINES) {
            ENGINES.add(engine);
        }
        engine.post(() -> engine.handler.onMediaEngineLoadSuccess());
        return engine;
    }

    /** Ends every engine made by create(): each leaves its channel and stops its event thread. */
    public static synchronized void destroy() {
        List<RtcEngine> all;
        synchronized (ENGINES) {
            all = new ArrayList<>(ENGINES);
            ENGINES.clear();
        }
        for (RtcEngine engine : all) {
            engine.release();
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static String getSdkVersion() {
        return "2.x-standin";
    }

    // ---- configuration ----

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        videoProfile = profile;
        return 0;
    }

    public int setParameters(String parameters) {
        return parameters == null ? -Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int enableVideo() {
        setVideoEnabled(true);
        return 0;
    }

    public int disableVideo() {
        setVideoEnabled(false);
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -Constants.ERR_INVALID_ARGUMENT;
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -Constants.ERR_INVALID_ARGUMENT;
        playbackVolume = volume;
        return 0;
    }

    // ---- channel ----

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (destroyed) return -Constants.ERR_NOT_INITIALIZED;
        if (channelName == null || channelName.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
        if (channel != null) return -Constants.ERR_REFUSED;
        List<RtcEngine> peers;
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            int newUid = optionalUid;
            while (newUid == 0 || uidTaken(members, newUid)) {
                newUid = RANDOM.nextInt(Integer.MAX_VALUE - 1) + 1;
            }
            uid = newUid;
            channel = channelName;
            joinedAt = System.currentTimeMillis();
            peers = new ArrayList<>(members);
            members.add(this);
        }
        final String joined = channelName;
        final int myUid = uid;
        post(() -> handler.onJoinChannelSuccess(joined, myUid, 0));
        for (RtcEngine peer : peers) {
            announce(peer, this);
            announce(this, peer);
        }
        tickTask = events.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
        return 0;
    }

    public int leaveChannel() {
        final String left = channel;
        if (left == null) return 0;
        final IRtcEngineEventHandler.RtcStats stats = stats(peers().size() + 1);
        List<RtcEngine> peers = leave();
        final int myUid = uid;
        for (RtcEngine peer : peers) {
            peer.post(() -> peer.handler.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT));
            peer.remoteAudioMuted.remove(myUid);
        }
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int renewToken(String token) {
        return channel == null ? -Constants.ERR_NOT_READY : 0;
    }

    public String getCallId() {
        return channel == null ? null : channel + ":" + (uid & 0xFFFFFFFFL);
    }

    // ---- mute ----

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        final int myUid = uid;
        for (RtcEngine peer : peers()) {
            peer.post(() -> peer.handler.onUserMuteAudio(myUid, muted));
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        final int myUid = uid;
        for (RtcEngine peer : peers()) {
            peer.post(() -> peer.handler.onUserMuteVideo(myUid, muted));
        }
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int remoteUid, boolean muted) {
        remoteAudioMuted.put(remoteUid, muted);
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        if (volumeTask != null) {
            volumeTask.cancel(false);
            volumeTask = null;
        }
        if (interval > 0) {
            long period = Math.max(interval, 200);
            volumeTask = events.scheduleAtFixedRate(this::reportVolumes, period, period, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    // ---- data streams ----

    public int createDataStream(boolean reliable, boolean ordered) {
        if (channel == null) return -Constants.ERR_NOT_READY;
        synchronized (this) {
            return nextStreamId++;
        }
    }

    public int sendStreamMessage(int streamId, byte[] message) {
        if (channel == null) return -Constants.ERR_NOT_READY;
        if (streamId <= 0 || streamId >= nextStreamId || message == null) return -Constants.ERR_INVALID_ARGUMENT;
        if (message.length > MAX_STREAM_MESSAGE) return -Constants.ERR_INVALID_ARGUMENT;
        final int myUid = uid;
        final byte[] copy = message.clone();
        for (RtcEngine peer : peers()) {
            peer.post(() -> peer.handler.onStreamMessage(myUid, streamId, copy.clone()));
        }
        return 0;
    }

    // ---- video views, sinks and sources ----

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        if (canvas != null) paint(canvas.view, uid);
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return -Constants.ERR_INVALID_ARGUMENT;
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
            return 0;
        }
        remoteCanvases.put(canvas.uid, canvas);
        RtcEngine peer = peer(canvas.uid);
        if (peer != null && peer.sendsVideo()) {
            paint(canvas.view, canvas.uid);
            final int elapsed = elapsed();
            post(() -> handler.onFirstRemoteVideoFrame(canvas.uid, FRAME_WIDTH, FRAME_HEIGHT, elapsed));
        }
        return 0;
    }

    public int startPreview() {
        if (localCanvas != null) paint(localCanvas.view, uid);
        localFrame(FRAME_WIDTH, FRAME_HEIGHT);
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        IVideoSource old = videoSource;
        if (old != null) {
            old.onStop();
            old.onDispose();
        }
        videoSource = source;
        if (source == null) return true;
        return source.onInitialize(sourceConsumer) && source.onStart();
    }

    public boolean setLocalVideoRenderer(IVideoSink sink) {
        IVideoSink old = localSink;
        if (old != null) stopSink(old);
        localSink = sink;
        return sink == null || (sink.onInitialize() && sink.onStart());
    }

    public boolean setRemoteVideoRenderer(int remoteUid, IVideoSink sink) {
        IVideoSink old = sink == null ? remoteSinks.remove(remoteUid) : remoteSinks.put(remoteUid, sink);
        if (old != null && old != sink) stopSink(old);
        return sink == null || (sink.onInitialize() && sink.onStart());
    }

    // ---- internals ----

    private static boolean uidTaken(List<RtcEngine> members, int candidate) {
        for (RtcEngine e : members) {
            if (e.uid == candidate) return true;
        }
        return false;
    }

    /** Tells {@code to} that {@code who} is in the channel. */
    private static void announce(RtcEngine to, RtcEngine who) {
        final int whoUid = who.uid;
        final boolean video = who.sendsVideo();
        final boolean audio = who.audioEnabled;
        final int elapsed = to.elapsed();
        to.post(() -> {
            to.handler.onUserJoined(whoUid, elapsed);
            if (audio) to.handler.onFirstRemoteAudioFrame(whoUid, elapsed);
            if (video) to.handler.onFirstRemoteVideoDecoded(whoUid, FRAME_WIDTH, FRAME_HEIGHT, elapsed);
        });
        VideoCanvas canvas = to.remoteCanvases.get(whoUid);
        if (canvas != null && video) {
            paint(canvas.view, whoUid);
            to.post(() -> to.handler.onFirstRemoteVideoFrame(whoUid, FRAME_WIDTH, FRAME_HEIGHT, elapsed));
        }
    }

    private void setVideoEnabled(boolean enabled) {
        if (videoEnabled == enabled) return;
        videoEnabled = enabled;
        final int myUid = uid;
        for (RtcEngine peer : peers()) {
            peer.post(() -> peer.handler.onUserEnableVideo(myUid, enabled));
        }
    }

    private boolean sendsVideo() {
        return videoEnabled && !localVideoMuted;
    }

    private List<RtcEngine> peers() {
        List<RtcEngine> result = new ArrayList<>();
        String name = channel;
        if (name == null) return result;
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.get(name);
            if (members != null) {
                for (RtcEngine e : members) {
                    if (e != this) result.add(e);
                }
            }
        }
        return result;
    }

    private RtcEngine peer(int peerUid) {
        for (RtcEngine e : peers()) {
            if (e.uid == peerUid) return e;
        }
        return null;
    }

    /** Leaves the channel and returns the engines that were left behind. */
    private List<RtcEngine> leave() {
        List<RtcEngine> peers = peers();
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.get(channel);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) CHANNELS.remove(channel);
            }
            channel = null;
        }
        if (tickTask != null) {
            tickTask.cancel(false);
            tickTask = null;
        }
        localFrameSeen = false;
        return peers;
    }

    private void release() {
        leaveChannel();
        destroyed = true;
        setVideoSource(null);
        setLocalVideoRenderer(null);
        for (IVideoSink sink : remoteSinks.values()) stopSink(sink);
        remoteSinks.clear();
        events.shutdown();
    }

    private static void stopSink(IVideoSink sink) {
        sink.onStop();
        sink.onDispose();
    }

    private int elapsed() {
        return channel == null ? 0 : (int) (System.currentTimeMillis() - joinedAt);
    }

    private void localFrame(int width, int height) {
        if (localFrameSeen) return;
        localFrameSeen = true;
        final int elapsed = elapsed();
        post(() -> handler.onFirstLocalVideoFrame(width, height, elapsed));
    }

    private void post(Runnable event) {
        if (handler == null || events.isShutdown()) return;
        try {
            events.execute(() -> {
                try {
                    event.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
            // the engine was destroyed meanwhile
        }
    }

    /** Runs each second while in a channel: frames to sinks; every other second, stats. */
    private int ticks;

    private void tick() {
        if (channel == null) return;
        ticks++;
        deliverFrames();
        if (ticks % 2 != 0 || handler == null) return;
        List<RtcEngine> peers = peers();
        handler.onNetworkQuality(0, Constants.QUALITY_EXCELLENT, Constants.QUALITY_EXCELLENT);
        handler.onRtcStats(stats(peers.size() + 1));
        if (sendsVideo()) {
            IRtcEngineEventHandler.LocalVideoStats local = new IRtcEngineEventHandler.LocalVideoStats();
            local.sentFrameRate = 1;
            local.sentBitrate = FRAME_WIDTH * FRAME_HEIGHT * 12 / 1000;
            handler.onLocalVideoStats(local);
        }
        for (RtcEngine peer : peers) {
            if (!peer.sendsVideo()) continue;
            IRtcEngineEventHandler.RemoteVideoStats remote = new IRtcEngineEventHandler.RemoteVideoStats();
            remote.uid = peer.uid;
            remote.width = peer.sourceFrame != null ? peer.sourceFrameWidth : FRAME_WIDTH;
            remote.height = peer.sourceFrame != null ? peer.sourceFrameHeight : FRAME_HEIGHT;
            remote.receivedFrameRate = 1;
            remote.receivedBitrate = remote.width * remote.height * 12 / 1000;
            handler.onRemoteVideoStats(remote);
        }
    }

    private IRtcEngineEventHandler.RtcStats stats(int users) {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        stats.users = users;
        return stats;
    }

    private void deliverFrames() {
        long now = System.currentTimeMillis();
        IVideoSink sink = localSink;
        if (sink != null && videoEnabled) feed(sink, this, now);
        for (Map.Entry<Integer, IVideoSink> entry : remoteSinks.entrySet()) {
            RtcEngine peer = peer(entry.getKey());
            if (peer != null && peer.sendsVideo()) feed(entry.getValue(), peer, now);
        }
    }

    private static void feed(IVideoSink sink, RtcEngine sender, long timestamp) {
        byte[] data = sender.sourceFrame;
        int format = sender.sourceFrameFormat;
        int width = sender.sourceFrameWidth;
        int height = sender.sourceFrameHeight;
        if (data == null) {
            data = generatedFrame(sender.uid);
            format = MediaIO.PixelFormat.I420.intValue();
            width = FRAME_WIDTH;
            height = FRAME_HEIGHT;
        }
        if (sink.getBufferType() == MediaIO.BufferType.BYTE_BUFFER.intValue()) {
            sink.consumeByteBufferFrame(ByteBuffer.wrap(data), format, width, height, 0, timestamp);
        } else {
            sink.consumeByteArrayFrame(data, format, width, height, 0, timestamp);
        }
    }

    /** The colour that stands for a user's video. */
    static int colorOf(int uid) {
        float[] hsv = {((uid & 0x7FFFFFFF) % 360), 0.6f, 0.8f};
        return Color.HSVToColor(hsv);
    }

    /** A solid I420 frame in the user's colour. */
    static byte[] generatedFrame(int uid) {
        int color = colorOf(uid);
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        byte y = (byte) Math.max(0, Math.min(255, (int) (0.257 * r + 0.504 * g + 0.098 * b + 16)));
        byte u = (byte) Math.max(0, Math.min(255, (int) (-0.148 * r - 0.291 * g + 0.439 * b + 128)));
        byte v = (byte) Math.max(0, Math.min(255, (int) (0.439 * r - 0.368 * g - 0.071 * b + 128)));
        int ySize = FRAME_WIDTH * FRAME_HEIGHT;
        byte[] frame = new byte[ySize * 3 / 2];
        java.util.Arrays.fill(frame, 0, ySize, y);
        java.util.Arrays.fill(frame, ySize, ySize + ySize / 4, u);
        java.util.Arrays.fill(frame, ySize + ySize / 4, frame.length, v);
        return frame;
    }

    /** Shows the user's generated image on a renderer view. */
    private static void paint(final View view, final int uid) {
        if (view == null) return;
        view.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH / 4, FRAME_HEIGHT / 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colorOf(uid));
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        });
    }

    private void reportVolumes() {
        if (channel == null || handler == null) return;
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        if (audioEnabled && !localAudioMuted) speakers.add(volume(0));
        if (!allRemoteAudioMuted) {
            for (RtcEngine peer : peers()) {
                if (peer.audioEnabled && !peer.localAudioMuted
                        && !Boolean.TRUE.equals(remoteAudioMuted.get(peer.uid))) {
                    speakers.add(volume(peer.uid));
                }
            }
        }
        handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), 0);
    }

    /** No sound is captured here, so every speaker reports silence. */
    private static IRtcEngineEventHandler.AudioVolumeInfo volume(int speakerUid) {
        IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = speakerUid;
        info.volume = 0;
        return info;
    }
}

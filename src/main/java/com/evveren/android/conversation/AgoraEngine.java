package com.evveren.android.conversation;

import android.view.SurfaceView;

import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.video.AgoraFrameObserver;
import com.evveren.android.video.FrameObserverCallbackProxy;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's one entry to the RTC engine: joining and leaving a channel, remote views, mic and
 * speaker, room messages as stream messages, and screenshots and frame callbacks of the native
 * frame observer. Engine callbacks reach listeners through getChannelController().
 */
public class AgoraEngine {

    private static final Logger LOG = LoggerFactory.getLogger(AgoraEngine.class);

    /**
     * setVideoQuality(1) asks for the high profile; the default quality is the low one.
     */
    private static final int DEFAULT_VIDEO_QUALITY = 0;

    private static volatile AgoraEngine instance;

    private final RtcEngineManager manager = new RtcEngineManager();

    private OldUser currentUser;
    private boolean audioOnly;
    private int channelUserCount = 2;
    private int videoQuality = DEFAULT_VIDEO_QUALITY;
    /**
     * The data stream of the joined channel; -1 until the first message, and again after leaving.
     */
    private int streamId = -1;

    private AgoraEngine() {
    }

    public static AgoraEngine getInstance() {
        if (instance == null) {
            synchronized (AgoraEngine.class) {
                if (instance == null) {
                    instance = new AgoraEngine();
                }
            }
        }
        return instance;
    }

    public RtcEventDispatcher getChannelController() {
        return manager.getDispatcher();
    }

    /**
     * The uid of this user is the uid the channel is joined with, so peers bind their remote views
     * to it.
     */
    public synchronized void setCurrentUser(OldUser user) {
        this.currentUser = user;
    }

    /**
     * true for voice calls (no video at all), false for video calls. Applied by configEngine().
     */
    public synchronized void changeAgoraInit(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public synchronized void configEngine() {
        RtcEngine engine = manager.getEngine();
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
        engine.enableAudio();
        // Volume reports every 300 ms feed onAudioVolumeIndication.
        engine.enableAudioVolumeIndication(300, 3);
        if (audioOnly) {
            engine.disableVideo();
        } else {
            engine.enableVideo();
        }
    }

    public synchronized void setChannelUserCount(int count) {
        this.channelUserCount = count;
    }

    public synchronized void setVideoQuality(int quality) {
        this.videoQuality = quality;
        applyVideoProfile();
    }

    public synchronized void setDefaultVideoQuality() {
        setVideoQuality(DEFAULT_VIDEO_QUALITY);
    }

    /**
     * With more than two users in the channel each stream gets the low profile.
     */
    private void applyVideoProfile() {
        boolean high = videoQuality >= 1 && channelUserCount <= 2;
        manager.getEngine().setVideoProfile(high ? Constants.VIDEO_PROFILE_360P : Constants.VIDEO_PROFILE_240P, false);
    }

    public synchronized void joinChannel(String channelKey, String channelName) {
        int uid = currentUser == null ? 0 : (int) currentUser.getUid();
        streamId = -1;
        int result = manager.getEngine().joinChannel(channelKey, channelName, "", uid);
        LOG.debug("joinChannel {} as {}: {}", channelName, uid, result);
    }

    public synchronized void leaveChannel() {
        streamId = -1;
        manager.getEngine().leaveChannel();
    }

    public void leaveChannel2() {
        leaveChannel();
    }

    public void setupRemoteView(SurfaceView view, long uid) {
        manager.getEngine().setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, (int) uid));
    }

    /**
     * Called once the remote view is up: from here on the local camera stream goes out.
     */
    public void updateVideoSource() {
        manager.getEngine().muteLocalVideoStream(false);
    }

    public void enableMic(boolean enabled) {
        manager.getEngine().muteLocalAudioStream(!enabled);
    }

    public void enableSpeaker(boolean enabled) {
        manager.getEngine().setEnableSpeakerphone(enabled);
    }

    public void enableAudio(boolean enabled) {
        if (enabled) {
            manager.getEngine().enableAudio();
        } else {
            manager.getEngine().disableAudio();
        }
    }

    /**
     * Mutes what this user hears of the others.
     */
    public void setMuted(boolean muted) {
        manager.getEngine().muteAllRemoteAudioStreams(muted);
    }

    /**
     * The message goes as JSON on the channel's reliable, ordered data stream; receivers parse it
     * back in onStreamMessage.
     */
    public synchronized void sendAgoraMessage(OldMatchMessage message) {
        RtcEngine engine = manager.getEngine();
        if (streamId < 0) {
            streamId = engine.createDataStream(true, true);
        }
        int result = engine.sendStreamMessage(streamId,
                JsonUtil.toJson(message).getBytes(Charset.forName("UTF-8")));
        LOG.debug("sendAgoraMessage {}: {}", message, result);
    }

    /**
     * The shot arrives as onTookScreenshot(path, type, extra) on the frame callbacks.
     */
    public void takeScreenshot(int type, String extra) {
        AgoraFrameObserver observer = frameObserver();
        if (observer != null) {
            observer.captureScreenshot(type, extra);
        }
    }

    public void takeScreenshot2(int type, String extra) {
        takeScreenshot(type, extra);
    }

    public void addFrameObserverCallback(AgoraFrameObserver.FrameCallback callback) {
        frameObserver();
        FrameObserverCallbackProxy.getInstance().addCallback(callback);
    }

    public void delFrameObserverCallback(AgoraFrameObserver.FrameCallback callback) {
        FrameObserverCallbackProxy.getInstance().delCallback(callback);
    }

    /**
     * The frame observer is native code; where its library is not loaded there are no frames and
     * no screenshots.
     */
    private AgoraFrameObserver frameObserver() {
        try {
            return AgoraFrameObserver.getInstance();
        } catch (UnsatisfiedLinkError e) {
            LOG.warn("native frame observer not available", e);
            return null;
        }
    }
}

package com.evveren.android.discover.listener;

import android.view.SurfaceView;

import com.evveren.android.data.OldMatchMessage;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Routes parsed match messages to a MatchMessageSink by type code. RTC events pass straight
 * through to the same sink.
 */
public class MatchMessageDispatcher {
    private final static Logger LOG = LoggerFactory.getLogger(MatchMessageDispatcher.class);

    private MatchMessageSink sink;

    public MatchMessageDispatcher(MatchMessageSink sink) {
        this.sink = sink;
    }

    /**
     * The message must be non-null, since getType is called on it directly.
     */
    public void dispatch(OldMatchMessage v2Message) {
        // Codes are matched exactly, and each case breaks, so case order has no meaning. A code
        // not listed here makes no sink call and writes no log, so a new type is dropped until a
        // case is added for it.
        switch (v2Message.getType()) {
            case 1:
                LOG.debug("onReceiveTextMessage message {}", v2Message);
                sink.onTextMessage(v2Message);
                break;
            case 2:
                LOG.debug("onDetectedSmile message {}", v2Message);
                sink.onSmileDetected(v2Message);
                break;
            case 5:
                LOG.debug("onAcceptedAddFriendRequest message {}", v2Message);
                sink.onAddFriendAccepted(v2Message);
                break;
            case 4:
                LOG.debug("onAddFriendRequest message {}", v2Message);
                sink.onAddFriendRequest(v2Message);
                break;
            case 13:
                LOG.debug("onEnterBackground");
                sink.onEnterBackground(v2Message);
                break;
            case 14:
                LOG.debug("onEnterForeground");
                sink.onEnterForeground(v2Message);
                break;
            case 12:
                LOG.debug("onConfirmLeaveChannel");
                sink.onConfirmLeaveChannel(v2Message);
                break;
            case 10:
                LOG.debug("onMatchAccepted message {}", v2Message);
                sink.onMatchAccepted(v2Message);
                break;
            case 1031:
                LOG.debug("receiveLocalCameraViewResult message {}", v2Message);
                sink.onLocalCameraViewResult(v2Message);
                break;
            case 8:
                LOG.debug("onFaceDetected message {}", v2Message);
                sink.onFaceDetected(v2Message);
                break;
            case 1032:
                LOG.debug("receiveLocalCameraDataResult message {}", v2Message);
                sink.onLocalCameraDataResult(v2Message);
                break;
            case 19:
                LOG.debug("receive like request");
                sink.onLikeRequest(v2Message);
                break;
            case 20:
                LOG.debug("receive like matched");
                sink.onLikeMatched(v2Message);
                break;
            case 7:
                LOG.debug("onReportUser message {}", v2Message);
                sink.onReportUser(v2Message);
                break;
            // Unlike code 7, this code goes to onReportUserFromRemote.
            case 1022:
                LOG.debug("onReportUser message {}", v2Message);
                sink.onReportUserFromRemote(v2Message);
                break;
            case 15:
                LOG.debug("receivedInviteToGame");
                sink.onInviteToGame(v2Message);
                break;
            case 16:
                LOG.debug("receivedInviteToNormal");
                sink.onInviteToNormal(v2Message);
                break;
            case 31:
                LOG.debug("receive black screen");
                sink.onBlackScreen(v2Message);
                break;
            case 17:
                LOG.debug("receivedInputTyping");
                sink.onInputTyping(v2Message);
                break;
            case 18:
                LOG.debug("receive remote black screen");
                sink.onRemoteBlackScreen(v2Message);
                break;
            case 9:
                LOG.debug("onLeaveRoom message {}", v2Message);
                sink.onLeaveRoom(v2Message);
                break;
            case 21:
                LOG.debug("receivePayGemsType");
                sink.onPayGemsType(v2Message);
                break;
            case 1028:
                LOG.debug("onSendGift message {}", v2Message);
                sink.onSendGift(v2Message);
                break;
        }
    }

    /**
     * Receives every dispatched message and RTC event. Methods run on the caller's thread; calls
     * routed through AgoraEventHandler arrive on the main thread.
     */
    public interface MatchMessageSink {
        void onTextMessage(OldMatchMessage message);

        void onSmileDetected(OldMatchMessage message);

        void onAddFriendAccepted(OldMatchMessage message);

        void onAddFriendRequest(OldMatchMessage message);

        void onEnterBackground(OldMatchMessage message);

        void onEnterForeground(OldMatchMessage message);

        void onConfirmLeaveChannel(OldMatchMessage message);

        void onMatchAccepted(OldMatchMessage message);

        void onLocalCameraViewResult(OldMatchMessage message);

        void onFaceDetected(OldMatchMessage message);

        void onLocalCameraDataResult(OldMatchMessage message);

        void onLikeRequest(OldMatchMessage message);

        void onLikeMatched(OldMatchMessage message);

        void onReportUser(OldMatchMessage message);

        void onReportUserFromRemote(OldMatchMessage message);

        void onInviteToGame(OldMatchMessage message);

        void onInviteToNormal(OldMatchMessage message);

        void onBlackScreen(OldMatchMessage message);

        void onInputTyping(OldMatchMessage message);

        void onRemoteBlackScreen(OldMatchMessage message);

        void onLeaveRoom(OldMatchMessage message);

        void onPayGemsType(OldMatchMessage message);

        void onSendGift(OldMatchMessage message);

        void onUserOfflineDetail(int uid, int reason);

        void onUserOffline(int uid);

        void onUserJoined(int uid);

        void onRemoteVideoView(SurfaceView surfaceView);

        void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats);

        void onAudioQuality(int uid, int quality, short delay, short lost);

        void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

        /**
         * Declared as long; the int uid from onFirstRemoteAudioFrame widens to it without loss.
         */
        void onFirstRemoteAudioFrame(long uid);
    }

    public void onUserOffline(int quality) {
        sink.onUserOffline(quality);
    }

    /**
     * These pass-throughs let AgoraEventHandler hold only the dispatcher, never the sink.
     */
    public void onUserJoined(int uid) {
        sink.onUserJoined(uid);
    }

    public void onUserOfflineDetail(int uid, int reason) {
        sink.onUserOfflineDetail(uid, reason);
    }

    public void onRemoteVideoView(SurfaceView surfaceView) {
        sink.onRemoteVideoView(surfaceView);
    }

    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {
        sink.onRemoteVideoStats(remoteVideoStats);
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        sink.onAudioQuality(uid, quality, delay, lost);
    }

    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        sink.onAudioVolume(speakers, totalVolume);
    }

    public void onFirstRemoteAudioFrame(int uid) {
        sink.onFirstRemoteAudioFrame(uid);
    }
}

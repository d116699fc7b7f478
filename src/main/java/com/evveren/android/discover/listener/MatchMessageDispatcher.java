/*
 * Routes parsed match messages and RTC engine events to a single MatchMessageSink. dispatch()
 * picks a sink method from the message's integer type code, while the other public methods forward
 * engine events one to one, sometimes under a different name. Codes not listed in the switch are
 * ignored without a log, and both code 2 and code 1028 land in onReactionReceived. When called
 * from AgoraEventHandler, every call already runs on the main thread, so the sink is called on
 * that thread too.
 */
package com.evveren.android.discover.listener;

import android.view.SurfaceView;

import com.evveren.android.data.OldMatchMessage;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchMessageDispatcher {
    private final static Logger LOG = LoggerFactory.getLogger(MatchMessageDispatcher.class);

    /**
     * Every method calls into the sink directly, so it must be non-null before any event arrives.
     */
    private MatchMessageSink sink;

    public MatchMessageDispatcher(MatchMessageSink sink) {
        this.sink = sink;
    }

    /**
     * v2Message must be non-null because getType() is called on it first. AgoraEventHandler passes
     * only parsed, non-null messages.
     */
    public void dispatch(OldMatchMessage v2Message) {
        // The switch has no default branch, so an unlisted type such as 3 or 6 causes no sink call
        // and no log.
        switch (v2Message.getType()) {
            case 1:
                LOG.debug("onReceiveTextMessage message {}", v2Message);
                sink.onMatchMessage(v2Message);
                break;
            // Type 2 and type 1028 both reach onReactionReceived, so the sink can tell them apart
            // only by reading the message's own type.
            case 2:
                LOG.debug("onDetectedSmile message {}", v2Message);
                sink.onReactionReceived(v2Message);
                break;
            // The cases are not in numeric order, but each code appears only once, so the order
            // does not change which branch runs.
            case 5:
                LOG.debug("onAcceptedAddFriendRequest message {}", v2Message);
                sink.onAcceptCallback(v2Message);
                break;
            case 4:
                LOG.debug("onAddFriendRequest message {}", v2Message);
                sink.onMatchRefused(v2Message);
                break;
            case 13:
                LOG.debug("onEnterBackground");
                sink.onMatchLeft(v2Message);
                break;
            case 14:
                LOG.debug("onEnterForeground");
                sink.onMatchResumed(v2Message);
                break;
            case 12:
                LOG.debug("onConfirmLeaveChannel");
                sink.onRoomClosed(v2Message);
                break;
            case 10:
                LOG.debug("onMatchAccepted message {}", v2Message);
                sink.onAcceptMatch(v2Message);
                break;
            case 1031:
                LOG.debug("receiveLocalCameraViewResult message {}", v2Message);
                sink.onMatchReady(v2Message);
                break;
            case 8:
                LOG.debug("onFaceDetected message {}", v2Message);
                sink.onMatchBlocked(v2Message);
                break;
            case 1032:
                LOG.debug("receiveLocalCameraDataResult message {}", v2Message);
                sink.onMatchMessageEnded(v2Message);
                break;
            case 19:
                LOG.debug("receive like request");
                sink.onMatchDeclined(v2Message);
                break;
            case 20:
                LOG.debug("receive like matched");
                sink.onLikeMatched(v2Message);
                break;
            case 7:
                LOG.debug("onReportUser message {}", v2Message);
                sink.onNewMatchUser(v2Message);
                break;
            case 1022:
                LOG.debug("onReportUser message {}", v2Message);
                sink.onMatchRejected(v2Message);
                break;
            case 15:
                LOG.debug("receivedInviteToGame");
                sink.onMatchInvited(v2Message);
                break;
            case 16:
                LOG.debug("receivedInviteToNormal");
                sink.onMatchExpired(v2Message);
                break;
            case 31:
                LOG.debug("receive black screen");
                sink.onBlackScreen(v2Message);
                break;
            case 17:
                LOG.debug("receivedInputTyping");
                sink.onMatchMessageIgnored(v2Message);
                break;
            case 18:
                LOG.debug("receive remote black screen");
                sink.onMatchMessageDropped(v2Message);
                break;
            case 9:
                LOG.debug("onLeaveRoom message {}", v2Message);
                sink.onUserLeft(v2Message);
                break;
            case 21:
                LOG.debug("receivePayGemsType");
                sink.onFriendRequest(v2Message);
                break;
            case 1028:
                LOG.debug("onSendGift message {}", v2Message);
                sink.onReactionReceived(v2Message);
                break;
        }
    }

    /**
     * Receives everything this dispatcher forwards. The first 22 methods take a message from
     * dispatch(), and the remaining 8 take engine data from the forwarding methods below.
     */
    public interface MatchMessageSink {
        void onMatchMessage(OldMatchMessage message);

        void onReactionReceived(OldMatchMessage message);

        void onAcceptCallback(OldMatchMessage message);

        void onMatchRefused(OldMatchMessage message);

        void onMatchLeft(OldMatchMessage message);

        void onMatchResumed(OldMatchMessage message);

        void onRoomClosed(OldMatchMessage message);

        void onAcceptMatch(OldMatchMessage message);

        void onMatchReady(OldMatchMessage message);

        void onMatchBlocked(OldMatchMessage message);

        void onMatchMessageEnded(OldMatchMessage message);

        void onMatchDeclined(OldMatchMessage message);

        void onLikeMatched(OldMatchMessage message);

        void onNewMatchUser(OldMatchMessage message);

        void onMatchRejected(OldMatchMessage message);

        void onMatchInvited(OldMatchMessage message);

        void onMatchExpired(OldMatchMessage message);

        void onBlackScreen(OldMatchMessage message);

        void onMatchMessageIgnored(OldMatchMessage message);

        void onMatchMessageDropped(OldMatchMessage message);

        void onUserLeft(OldMatchMessage message);

        void onFriendRequest(OldMatchMessage message);

        void onChannelLeft(int uid, int reason);

        void updateUserCount(int uid);

        void onRemoteUserJoined(int uid);

        void startRemoteVideo(SurfaceView surfaceView);

        void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats);

        void onNetworkQuality(int uid, int quality, short delay, short lost);

        void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

        void handleVoiceUser(long uid);
    }

    /**
     * Passes its int argument to updateUserCount unchanged. AgoraEventHandler fills this argument
     * from onLastmileQuality.
     */
    public void onUserOffline(int quality) {
        sink.updateUserCount(quality);
    }

    public void onUserJoined(int uid) {
        sink.onRemoteUserJoined(uid);
    }

    /**
     * uid and reason come straight from the engine's user-offline event.
     */
    public void onUserOfflineDetail(int uid, int reason) {
        sink.onChannelLeft(uid, reason);
    }

    /**
     * Receives the renderer view that AgoraEventHandler has already bound to the remote uid.
     */
    public void onRemoteVideoView(SurfaceView surfaceView) {
        sink.startRemoteVideo(surfaceView);
    }

    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {
        sink.onRemoteVideoStats(remoteVideoStats);
    }

    /**
     * Audio quality values are forwarded as network quality, with uid, quality, delay and lost
     * unchanged.
     */
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        sink.onNetworkQuality(uid, quality, delay, lost);
    }

    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        sink.onAudioVolume(speakers, totalVolume);
    }

    public void onFirstRemoteAudioFrame(int uid) {
        // uid widens from int to long and keeps its sign, so -1 stays -1 rather than becoming
        // 4294967295.
        sink.handleVoiceUser(uid);
    }
}

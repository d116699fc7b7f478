// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), which needs Android native libraries and
// Agora's servers. Callback base class: every callback is empty; RtcEngine (the stand-in engine,
// a local channel inside this JVM) calls them on its own event thread.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int users;

        @Override
        public String toString() {
            return "RtcStats{totalDuration=" + totalDuration + ", txBytes=" + txBytes
                    + ", rxBytes=" + rxBytes + ", users=" + users + "}";
        }
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int delay;
        public int width;
        public int height;
        public int receivedBitrate;
        public int receivedFrameRate;
    }

    public void onWarning(int warn) {}

    public void onError(int err) {}

    public void onMediaEngineLoadSuccess() {}

    public void onMediaEngineStartCallSuccess() {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onStreamMessage(int uid, int streamId, byte[] data) {}

    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {}

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onRtcStats(RtcStats stats) {}

    public void onLocalVideoStats(LocalVideoStats stats) {}

    public void onRemoteVideoStats(RemoteVideoStats stats) {}

    public void onLastmileQuality(int quality) {}

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onConnectionLost() {}

    public void onConnectionInterrupted() {}

    public void onAudioMixingFinished() {}

    public void onVideoStopped() {}

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {}

    public void onAudioQuality(int uid, int quality, short delay, short lost) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onCameraReady() {}

    public void onUserEnableVideo(int uid, boolean enabled) {}

    public void onUserMuteAudio(int uid, boolean muted) {}

    public void onUserMuteVideo(int uid, boolean muted) {}

    public void onRequestToken() {}
}

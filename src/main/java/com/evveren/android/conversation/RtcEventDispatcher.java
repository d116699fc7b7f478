/*
 * Connects the Agora RTC engine to the app. The app gives the object returned by getEventHandler
 * to the engine and registers RtcEventListener implementations with addListener. Engine callbacks
 * without a listener method are only logged or passed to the superclass. recordVolume and
 * getAverageVolume are both synchronized on the dispatcher, so the sample array, the write index
 * and the filled flag always change and are read together.
 */
package com.evveren.android.conversation;

import android.util.SparseIntArray;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fans the RTC engine's callbacks out to every registered listener through the same-named
 * methods. It also keeps a 20-slot ring of samples taken from onNetworkQuality, read back by
 * getAverageVolume.
 */
public class RtcEventDispatcher {

  private static final Logger logger = LoggerFactory.getLogger(RtcEventDispatcher.class);

  public interface RtcEventListener {
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLastmileQuality(int quality);

    void onStreamMessage(int uid, int streamId, byte[] data);

    void onAudioQuality(int uid, int quality, short delay, short lost);

    void onFirstRemoteAudioFrame(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRequestToken();

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers,
        int totalVolume);

    void onVolumeChanged(int volume);
  }

  /**
   * Used as a set: the value is always 0, a duplicate add keeps one entry, and a null listener
   * makes ConcurrentHashMap throw. Its weakly consistent iteration lets listeners be added or
   * removed while a callback is looping over them.
   */
  private final ConcurrentHashMap<RtcEventListener, Integer> listeners =
      new ConcurrentHashMap<>();

  /**
   * Keyed by slot 0 to 19. Keys are written in order from 0, so the keys present always run from 0
   * to size() - 1, and getAverageVolume can loop up to size() while calling get by key.
   */
  private SparseIntArray volumes = new SparseIntArray(20);
  /**
   * The next slot to write. It reaches 20 after the 20th sample and is wrapped back to 0 only at
   * the start of the next recordVolume.
   */
  private int writeIndex = 0;
  private boolean filled = false;

  public void removeListener(RtcEventListener listener) {
    listeners.remove(listener);
  }

  /**
   * Returns 0 before the first sample. The division is done in floating point before Math.round
   * sees it: a total of 59 with filled set gives 59 / 20 = 2.95, rounded to 3.
   */
  public synchronized int getAverageVolume() {
    if (!filled && writeIndex == 0) {
      return 0;
    }
    int total = 0;
    // Before the ring fills, only slots written so far exist. For example, samples 3, 4 and 5 give
    // a total of 12 and a writeIndex of 3, so the average is 4.
    for (int i = 0; i < volumes.size(); i++) {
      total += volumes.get(i);
    }
    // Once filled, writeIndex only marks the next slot to overwrite, so the divisor is fixed at
    // 20.
    return filled ? Math.round(total / 20F) : Math.round(total / (float) writeIndex);
  }

  public void addListener(RtcEventListener listener) {
    listeners.put(listener, 0);
  }

  /**
   * Removing entries while iterating is allowed by ConcurrentHashMap. Afterwards getEventHandler
   * returns null, and an engine still holding the old handler keeps calling it, but nothing is
   * forwarded. The volume samples are not reset.
   */
  public void release() {
    for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
      removeListener(entry.getKey());
    }
    eventHandler = null;
  }

  private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

    // passes the given uid on to every listener
    private void notifyVolumeChanged(int currentUser) {
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onVolumeChanged(currentUser);
      }
    }

    @Override
    public void onWarning(int warn) {
      logger.debug("onWarning {}", warn);
      super.onWarning(warn);
    }

    @Override
    public void onMediaEngineLoadSuccess() {
      super.onMediaEngineLoadSuccess();
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
      // Samples come only from reports with uid 0, and the higher of the two qualities is kept: tx
      // 2 and rx 5 records 5.
      if (uid == 0) {
        recordVolume(txQuality > rxQuality ? txQuality : rxQuality);
      }
    }

    @Override
    public void onMediaEngineStartCallSuccess() {
      super.onMediaEngineStartCallSuccess();
    }

    @Override
    public void onError(int err) {
      logger.debug("onError {}", err);
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onStreamMessage(uid, streamId, data);
      }
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
      super.onStreamMessageError(uid, streamId, error, missed, cached);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
      // Masking with 0xFFFFFFFFL logs the uid as unsigned, so a uid of -1 appears as 4294967295.
      logger.debug("onJoinChannelSuccess " + channel + " " + uid + " "
          + (uid & 0xFFFFFFFFL) + " " + elapsed);
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onJoinChannelSuccess(channel, uid, elapsed);
      }
      // Runs after every listener has received onJoinChannelSuccess.
      notifyVolumeChanged(uid);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
      // Only logged; listeners are not told about a rejoin.
      logger.debug("onRejoinChannelSuccess({})",
          channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
      logger.debug("onLeaveChannel {}", stats);
      super.onLeaveChannel(stats);
    }

    @Override
    public void onRtcStats(RtcStats stats) {
      super.onRtcStats(stats);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
      super.onLocalVideoStats(stats);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
      super.onRemoteVideoStats(stats);
      // The superclass runs first, then each listener.
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onRemoteVideoStats(stats);
      }
    }

    @Override
    public void onLastmileQuality(int quality) {
      logger.debug("onLastmileQuality {}", quality);
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onLastmileQuality(quality);
      }
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
      logger.debug("onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
      logger.debug("onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + " " + width + " "
          + height + " " + elapsed);
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onFirstRemoteVideoDecoded(uid, width, height, elapsed);
      }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
      logger.debug("onFirstRemoteVideoFrame " + width + " " + height + " " + elapsed);
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onFirstRemoteVideoFrame(uid, width, height, elapsed);
      }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
      logger.debug("onUserJoined " + (uid & 0xFFFFFFFFL) + " " + elapsed);
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onUserJoined(uid, elapsed);
      }
      // Runs after every listener has received onUserJoined.
      notifyVolumeChanged(uid);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
      logger.debug("onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onUserOffline(uid, reason);
      }
    }

    @Override
    public void onConnectionLost() {
      logger.debug("onConnectionLost");
      super.onConnectionLost();
    }

    @Override
    public void onConnectionInterrupted() {
      logger.debug("onConnectionInterrupted");
      super.onConnectionInterrupted();
    }

    @Override
    public void onAudioMixingFinished() {
      super.onAudioMixingFinished();
    }

    @Override
    public void onVideoStopped() {
      super.onVideoStopped();
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onFirstRemoteAudioFrame(uid, elapsed);
      }
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
      super.onAudioQuality(uid, quality, delay, lost);
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onAudioQuality(uid, quality, delay, lost);
      }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onAudioVolumeIndication(speakers, totalVolume);
      }
    }

    @Override
    public void onCameraReady() {
      logger.debug("onCameraReady");
      super.onCameraReady();
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
      logger.debug("onUserEnableVideo " + (uid & 0xFFFFFFFFL) + " " + enabled);
      super.onUserEnableVideo(uid, enabled);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
      super.onUserMuteAudio(uid, muted);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
      super.onUserMuteVideo(uid, muted);
    }

    @Override
    public void onRequestToken() {
      for (Map.Entry<RtcEventListener, Integer> entry : listeners.entrySet()) {
        entry.getKey().onRequestToken();
      }
    }
  };

  /**
   * The modulo runs before the write, so the 21st sample finds writeIndex 20, writes slot 0 and
   * leaves writeIndex at 1, overwriting the oldest sample.
   */
  private synchronized void recordVolume(int volume) {
    writeIndex %= 20;
    volumes.put(writeIndex, volume);
    writeIndex++;
    // Set after the 20th sample and never cleared.
    if (writeIndex == 20) {
      filled = true;
    }
  }

  /**
   * Returns null once release has run.
   */
  public IRtcEngineEventHandler getEventHandler() {
    return eventHandler;
  }
}

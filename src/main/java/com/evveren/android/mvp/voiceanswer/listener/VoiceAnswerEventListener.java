/*
 * Relays voice-engine callbacks to the VoiceAnswerPresenter and ignores the rest. The first remote
 * audio frame marks the call as connected, volume reports feed the presenter's level display, and
 * a remote user going offline stops the call. Each relayed call is posted to the main thread
 * through IntentNavigator.runOnMainThread, so presenter methods never run on the thread that
 * delivered the event. The other callbacks are empty and have no effect.
 */
package com.evveren.android.mvp.voiceanswer.listener;

import com.evveren.android.conversation.RtcEventDispatcher;
import com.evveren.android.mvp.voiceanswer.VoiceAnswerPresenter;
import com.evveren.android.util.IntentNavigator;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceAnswerEventListener implements RtcEventDispatcher.RtcEventListener {
  private static final Logger LOG = LoggerFactory.getLogger(VoiceAnswerEventListener.class);

  /**
   * Held for the listener's lifetime and called only from inside the posted Runnables below.
   */
  private VoiceAnswerPresenter view;

  public VoiceAnswerEventListener(VoiceAnswerPresenter view) {
    this.view = view;
  }

  @Override
  public void onFirstRemoteAudioFrame(final int uid, int elapsed) {
    // uid is final so the anonymous Runnable can capture it; elapsed is not needed and is dropped.
    IntentNavigator.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        view.onCallConnected(uid);
      }
    });
  }

  @Override
  public void onAudioVolumeIndication(
      final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
    IntentNavigator.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        // The speakers array is handed over as the same reference, not copied, so the presenter
        // sees whatever the engine put in it.
        view.onAudioVolumeChanged(speakers, totalVolume);
      }
    });
  }

  @Override
  public void onUserOffline(final int uid, int reason) {
    // Neither uid nor reason is checked, so any remote user leaving, for whatever reason, stops
    // the call.
    IntentNavigator.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        view.stop();
      }
    });
  }

  @Override
  public void onRequestToken() {
  }

  @Override
  public void onAudioQuality(int uid, int quality, short delay, short lost) {

  }

  @Override
  public void onLastmileQuality(int quality) {

  }

  @Override
  public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

  }

  @Override
  public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

  }

  @Override
  public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

  }

  @Override
  public void onStreamMessage(int uid, int streamId, byte[] data) {

  }

  @Override
  public void onVolumeChanged(int volume) {

  }

  @Override
  public void onUserJoined(int uid, int elapsed) {

  }

  @Override
  public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

  }

}

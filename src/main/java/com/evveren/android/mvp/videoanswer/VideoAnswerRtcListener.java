/*
 * Turns RTC engine callbacks into presenter calls for the answer screen. Only three callbacks act:
 * a stream message of type 13 or 14, the first decoded remote video frame, and a remote user going
 * offline; every other callback is empty. The only state is the presenter given at construction,
 * and each action is wrapped in a Runnable handed to IntentNavigator.runOnMainThread.
 */
package com.evveren.android.mvp.videoanswer;

import com.evveren.android.conversation.RtcEventDispatcher;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.mvp.videocall.VideoCallRtcListener;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles Agora RTC engine events for the answer screen. Every presenter call is posted to the main
 * thread through IntentNavigator, never made on the callback thread.
 */
public class VideoAnswerRtcListener implements RtcEventDispatcher.RtcEventListener {
  private static final Logger logger = LoggerFactory.getLogger(VideoCallRtcListener.class);
  private VideoAnswerPresenter presenter;

  public VideoAnswerRtcListener(VideoAnswerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onLastmileQuality(int quality) {

  }

  @Override public void onFirstRemoteAudioFrame(int uid, int elapsed) {
  }

  @Override public void onStreamMessage(int uid, int streamId, byte[] data) {
    // The bytes are decoded with the platform's default charset before being parsed as JSON.
    final String messageStr = new String(data);
    logger.debug("receive agora message:{}", messageStr);
    OldMatchMessage message = null;
    // Any exception from parsing is logged and swallowed. Like a null result, it ends the method
    // at the check below without notifying the presenter.
    try {
      message = JsonUtil.fromJson(messageStr, OldMatchMessage.class);
    } catch (Exception e) {
      logger.warn("can not convert {} to OldMatchMessage", messageStr);
    }
    if (message == null) {
      return;
    }
    // A final copy is needed because message is reassigned above and so cannot be captured by the
    // anonymous Runnables.
    final OldMatchMessage msg = message;

    // 13: peer went to background, 14: peer came back to foreground
    switch (msg.getType()) {
      // A message of type 13 is posted as onEnterBackground. A type such as 7 matches no case and
      // is dropped without any logging.
      case 13:
        IntentNavigator.runOnMainThread(new Runnable() {
          @Override public void run() {
            logger.debug("onEnterBackground");
            presenter.onEnterBackground(msg);
          }
        });
        break;

      case 14:
        IntentNavigator.runOnMainThread(new Runnable() {
          @Override public void run() {
            logger.debug("onEnterForeground");
            presenter.onEnterForeground(msg);
          }
        });
        break;
    }
  }

  @Override public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    // Runs for every decoded remote stream, since uid, size and elapsed time are never checked.
    IntentNavigator.runOnMainThread(new Runnable() {
      @Override public void run() {
        presenter.showRemoteVideo();
      }
    });
  }

  @Override public void onRequestToken() {

  }

  @Override public void onUserOffline(int uid, int reason) {
    // Disables video for any uid and any reason code; neither argument is examined.
    IntentNavigator.runOnMainThread(new Runnable() {
      @Override public void run() {
        presenter.setVideoEnabled(false);
      }
    });
  }

  @Override public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

  }

  @Override public void onAudioVolumeIndication(
          IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

  }

  @Override public void onVolumeChanged(int volume) {

  }

  @Override public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

  }

  @Override public void onAudioQuality(int uid, int quality, short delay, short lost) {

  }

  @Override public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

  }

  @Override public void onUserJoined(int uid, int elapsed) {

  }
}

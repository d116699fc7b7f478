package com.evveren.android.mvp.videoanswer;

import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.im.IMCommandDispatcher;

/**
 * Passes IM match commands to the presenter. Only background, foreground, match and smile commands are
 * forwarded; the rest are ignored. Calls run on the dispatcher's thread and are not posted to the
 * main thread.
 */
public class MatchMessageForwarder implements IMCommandDispatcher.MatchMessageListener {
  private VideoAnswerPresenter presenter;

  public MatchMessageForwarder(VideoAnswerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onCommand(String command) {

  }

  /**
   * The presenter gets these same calls from VideoAnswerRtcListener as well, so both paths must be
   * handled.
   */
  @Override public void onEnterBackground(OldMatchMessage message) {
    presenter.onEnterBackground(message);
  }

  @Override public void onEnterForeground(OldMatchMessage message) {
    presenter.onEnterForeground(message);
  }

  @Override public void onLeaveRoom(OldMatchMessage message) {

  }

  @Override public void onLikeRequest(OldMatchMessage message) {

  }

  @Override public void onLikeMatched(OldMatchMessage message) {

  }

  @Override public void onMatchAccepted(OldMatchMessage message) {

  }

  @Override public void onReceiveText(OldMatchMessage message) {

  }

  @Override public void onLocalCameraView(OldMatchMessage message) {

  }

  @Override public void onFaceDetected(OldMatchMessage message) {

  }

  @Override public void onLocalCameraData(OldMatchMessage message) {

  }

  @Override public void onPayGem(OldMatchMessage message) {

  }

  @Override public void onLocalCameraDataAlt(OldMatchMessage message) {

  }

  @Override public void onReportUser(OldMatchMessage message) {

  }

  @Override public void onMatchStarted(OldMatchMessage message) {

  }

  @Override public void onMatchMessage(OldMatchMessage message) {
    presenter.handleMatchMessage(message);
  }

  /**
   * A smile-detected command is handled as a cancel.
   */
  @Override public void onSmileDetected(OldMatchMessage message) {
    presenter.handleCancelMessage(message);
  }

  @Override public void onMatchAcceptedOther(OldMatchMessage message) {

  }
}

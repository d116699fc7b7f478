/*
 * Adapts IMCommandDispatcher match events to a VideoCallPresenter. Five callbacks pass the message
 * unchanged to a presenter method; the rest, including onCommand for raw "match_msg" strings, do
 * nothing, so this adapter reacts only to those five event kinds.
 */
package com.evveren.android.im;

import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.mvp.videocall.VideoCallPresenter;

public class VideoCallListenerAdapter implements IMCommandDispatcher.MatchMessageListener {

  /**
   * Not null-checked; a null presenter makes any of the forwarding callbacks throw, which the
   * dispatcher catches and logs.
   */
  private VideoCallPresenter presenter;

  public VideoCallListenerAdapter(VideoCallPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onCommand(String commandString) {

  }

  @Override public void onMatchMessage(OldMatchMessage matchMsg) {
    presenter.handleMatchMessage(matchMsg);
  }

  /**
   * The dispatcher calls this for match type 1002.
   */
  @Override public void onSmileDetected(OldMatchMessage message) {
    presenter.onMatchCancelled(message);
  }

  @Override public void onEnterBackground(OldMatchMessage message) {
    presenter.onPeerBackground(message);
  }

  @Override public void onEnterForeground(OldMatchMessage matchMsg) {
    presenter.onPeerForeground(matchMsg);
  }

  @Override public void onLeaveRoom(OldMatchMessage matchMsg) {

  }

  @Override public void onLikeMatched(OldMatchMessage matchMsg) {

  }

  @Override public void onLikeRequest(OldMatchMessage matchMsg) {

  }

  @Override public void onMatchAccepted(OldMatchMessage matchMsg) {

  }

  @Override public void onReceiveText(OldMatchMessage matchMsg) {

  }

  @Override public void onLocalCameraView(OldMatchMessage matchMsg) {

  }

  @Override public void onFaceDetected(OldMatchMessage matchMsg) {

  }

  @Override public void onLocalCameraData(OldMatchMessage matchMsg) {

  }

  @Override public void onPayGem(OldMatchMessage matchMsg) {

  }

  /**
   * The dispatcher calls this for match type 1033.
   */
  @Override public void onLocalCameraDataAlt(OldMatchMessage msg) {
    presenter.handleTimeout(msg);
  }

  @Override public void onReportUser(OldMatchMessage matchMsg) {

  }

  /**
   * The dispatcher calls this for match type 30.
   */
  @Override public void onMatchStarted(OldMatchMessage msg) {
    presenter.handleReject(msg);
  }

  @Override public void onMatchAcceptedOther(OldMatchMessage matchMsg) {

  }
}

/*
 * Forwards instant-message match commands to the VoiceAnswerPresenter. Only two are acted on: a
 * smile-detected message becomes a reaction and a match message becomes a gift. Every other
 * callback is an empty no-op. Unlike the engine listener, nothing here is posted to the main
 * thread, so the presenter runs on whatever thread IMCommandDispatcher uses to deliver the
 * command.
 */
package com.evveren.android.mvp.voiceanswer.listener;

import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.im.IMCommandDispatcher;
import com.evveren.android.mvp.voiceanswer.VoiceAnswerPresenter;

public class VoiceAnswerMessageListener implements IMCommandDispatcher.MatchMessageListener {

  private VoiceAnswerPresenter view;

  public VoiceAnswerMessageListener(VoiceAnswerPresenter view) {
    this.view = view;
  }

  @Override
  public void onCommand(String command) {

  }

  /**
   * The OldMatchMessage is passed through unchanged; the presenter decides how to show the
   * reaction.
   */
  @Override
  public void onSmileDetected(OldMatchMessage message) {
    view.onReactionReceived(message);
  }

  @Override
  public void onFaceDetected(OldMatchMessage message) {
  }

  @Override
  public void onEnterBackground(OldMatchMessage message) {
  }

  @Override
  public void onEnterForeground(OldMatchMessage message) {
  }

  @Override
  public void onLocalCameraData(OldMatchMessage message) {

  }

  @Override
  public void onLocalCameraDataAlt(OldMatchMessage message) {
  }

  @Override
  public void onLocalCameraView(OldMatchMessage message) {

  }

  @Override
  public void onReceiveText(OldMatchMessage message) {
  }

  @Override
  public void onMatchStarted(OldMatchMessage message) {
  }

  @Override
  public void onMatchAccepted(OldMatchMessage message) {
  }

  @Override
  public void onMatchAcceptedOther(OldMatchMessage message) {
  }

  /**
   * Every generic match message is treated as a gift, with no check of its content here.
   */
  @Override
  public void onMatchMessage(OldMatchMessage message) {
    view.onGiftReceived(message);
  }

  @Override
  public void onLeaveRoom(OldMatchMessage message) {

  }

  @Override
  public void onReportUser(OldMatchMessage message) {
  }

  @Override
  public void onLikeMatched(OldMatchMessage message) {
  }

  @Override
  public void onLikeRequest(OldMatchMessage message) {
  }

  @Override
  public void onPayGem(OldMatchMessage message) {
  }
}

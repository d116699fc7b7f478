package com.evveren.android.mvp.verify.observer;

import com.evveren.android.mvp.verify.VerifyPresenter;
import com.evveren.android.video.AgoraFrameObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Frame callback for the verify flow. Only finished screenshots are acted on; every other frame
 * event is deliberately ignored.
 */
public class ScreenshotObserver implements AgoraFrameObserver.FrameCallback {

  private static final Logger LOGGER = LoggerFactory.getLogger(ScreenshotObserver.class);
  private VerifyPresenter presenter;

  public ScreenshotObserver(VerifyPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onTookScreenshot(String path, int id, String commandHandlerId) {
    // Only screenshots tagged with id 11 reach the presenter. Any other id is dropped, and
    // commandHandlerId is never consulted.
    if (id == 11) {
      presenter.addScreenshot(path);
    }
  }

  @Override
  public void onTakeRemoteScreenshot(String commandHandlerId) {
    // nothing to do here
  }

  @Override
  public void onDetectedSmileChanged(boolean isSmiling) {
    //nothing to do here
  }

  @Override
  public void onDetectedMultipleFaces(int numOfDetectedFaces) {
    //nothing to do here
  }

  @Override
  public void onDetectBlackScreen(int user) {
    //nothing to do here
  }

  @Override
  public void onDetectRemoteBlackScreen(int remoteUser) {
    //nothing to do here
  }

  @Override
  public void onDetectedFaceChanged(boolean isMatched) {
    //nothing to do here
  }
}

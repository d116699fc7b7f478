/*
 * Runnable that, when run, asks the VerifyPresenter given at construction to send its verify
 * event.
 */
package com.evveren.android.mvp.verify.task;

import com.evveren.android.mvp.verify.VerifyPresenter;

public class DeferredTask implements Runnable {

  private VerifyPresenter presenter;

  public DeferredTask(VerifyPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.sendVerifyEvent();
  }
}

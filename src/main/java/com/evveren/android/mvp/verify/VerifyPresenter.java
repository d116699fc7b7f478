/*
 * Presenter for the verification screen: besides lifecycle hooks it starts a capture, receives
 * screenshot file paths and can request a screenshot.
 */
package com.evveren.android.mvp.verify;

import com.evveren.android.mvp.common.LifecycleDelegate;

public interface VerifyPresenter extends LifecycleDelegate {
    void sendVerifyEvent();
    void startCapture();
    void addScreenshot(String path);
}

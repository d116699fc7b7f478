package com.evveren.android.discover.listener;

import android.graphics.Bitmap;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.view.CameraSurfaceView;

/**
 * Hands captured camera bitmaps to the message view.
 */
public class CameraFrameCallback implements CameraSurfaceView.BitmapListener {
    private MessageView messageView;

    public CameraFrameCallback(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        // Frames arriving with no view are dropped without being handled.
        if (messageView == null) {
            return;
        }
        messageView.onScreenshotTaken(bitmap);
    }
}

/*
 * Runs on the main thread after a successful download and builds the video view. It does nothing
 * if the downloader was cancelled or a newer request has replaced this one.
 */
package com.evveren.android.conversation;

class SuccessRunnable implements Runnable {
    final DownloadCallback callback;

    SuccessRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.downloader.cancelled || callback.requestId != callback.downloader.currentRequestId) {
            return;
        }
        callback.downloader.createVideoView(callback.requestId, callback.startDelay, callback.endDelay);
    }
}

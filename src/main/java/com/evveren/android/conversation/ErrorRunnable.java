/*
 * Runs on the main thread through the downloader's handler and reports a failed download to the
 * downloader's listener as onError.
 */
package com.evveren.android.conversation;

class ErrorRunnable implements Runnable {
    final DownloadCallback callback;

    ErrorRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.downloader.listener.onError();
    }
}

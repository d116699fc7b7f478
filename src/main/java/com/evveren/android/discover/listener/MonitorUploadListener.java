package com.evveren.android.discover.listener;

import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.PictureTransfer;

/**
 * Second stage of a monitoring upload. The temporary file is deleted on both outcomes.
 */
class MonitorUploadListener implements PictureTransfer.UploadCallback {
    final MonitorUploadCallback callback;

    MonitorUploadListener(MonitorUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(okhttp3.Response s3Response) {
        // This tracks the same MANUAL_CAPTURE event as report uploads, so the two kinds are not
        // told apart in analytics.
        FacebookAnalytics.getInstance().trackEvent("MANUAL_CAPTURE");
        if (callback.file != null && callback.file.exists()) {
            callback.file.delete();
        }
    }

    @Override
    public void onFailure() {
        if (callback.file != null && callback.file.exists()) {
            callback.file.delete();
        }
    }
}

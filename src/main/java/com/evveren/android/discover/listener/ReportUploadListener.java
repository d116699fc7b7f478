package com.evveren.android.discover.listener;

import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.PictureTransfer;

/**
 * Second stage of a report upload. The temporary screenshot is deleted whether the transfer
 * succeeds or fails.
 */
class ReportUploadListener implements PictureTransfer.UploadCallback {
    final ReportUploadCallback callback;

    ReportUploadListener(ReportUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(okhttp3.Response s3Response) {
        // MANUAL_CAPTURE is tracked only on success, before the file is removed.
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

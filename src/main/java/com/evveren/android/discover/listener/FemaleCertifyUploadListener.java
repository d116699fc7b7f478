package com.evveren.android.discover.listener;

import com.evveren.android.conversation.FemaleCertifyManager;
import com.evveren.android.util.PictureTransfer;

/**
 * Final stage of a certification upload. It deletes the file, then reports the outcome to
 * FemaleCertifyManager.
 */
class FemaleCertifyUploadListener implements PictureTransfer.UploadCallback {
    final FemaleCertifyUploadCallback callback;
    final String              url;

    FemaleCertifyUploadListener(FemaleCertifyUploadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onSuccess(okhttp3.Response s3Response) {
        if (callback.file != null && callback.file.exists()) {
            callback.file.delete();
        }
        // Success passes true with the upload URL from the API response.
        FemaleCertifyManager.getInstance().onUploadFinish(true, url);
    }

    @Override
    public void onFailure() {
        if (callback.file != null && callback.file.exists()) {
            callback.file.delete();
        }
        // Failure passes false and a null URL, so the manager must accept null here.
        FemaleCertifyManager.getInstance().onUploadFinish(false, null);
    }
}

/*
 * Background thread that shrinks an image before a profile-picture upload. It re-compresses the
 * image up to three times, each pass working on the previous output, and stops as soon as the file
 * is under 120000 bytes. It then posts a CompressedUploadTask to the main thread, which uploads
 * whatever file the last pass produced.
 */
package com.evveren.android.util;

import com.evveren.android.data.response.GetProfilePicturesResponse;

import java.io.File;

final class ImageCompressThread extends Thread {
    final File file;
    final String uploadUrl;
    final GetProfilePicturesResponse.UploadRequest.FormData formData;
    final PictureTransfer.UploadCallback callback;

    ImageCompressThread(File file, String uploadUrl, GetProfilePicturesResponse.UploadRequest.FormData formData, PictureTransfer.UploadCallback callback) {
        this.file = file;
        this.uploadUrl = uploadUrl;
        this.formData = formData;
        this.callback = callback;
    }

    @Override
    public void run() {
        int overSized = 120000;
        File compressed = file;
        for (int i = 0; i < 3; i++) {
            compressed = ImageUtils.compressFile(compressed);
            if (compressed.length() < overSized) {
                break;
            }
        }
        IntentNavigator.runOnMainThread(new CompressedUploadTask(this, compressed));
    }
}

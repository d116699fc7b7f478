/*
 * ImageCompressThread posts this Runnable to the main thread to start the profile-picture upload
 * of the compressed file, reusing the URL, form data and callback that thread holds.
 */
package com.evveren.android.util;

import java.io.File;

class CompressedUploadTask implements Runnable {
    final ImageCompressThread compressThread;
    final File compressedFile;

    CompressedUploadTask(ImageCompressThread thread, File file) {
        this.compressThread = thread;
        this.compressedFile = file;
    }

    @Override
    public void run() {
        PictureTransfer.uploadProfilePicture(this.compressThread.uploadUrl, this.compressedFile, this.compressThread.formData, this.compressThread.callback);
    }
}

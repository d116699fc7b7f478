/*
 * Handles the OkHttp result for one video request. On OkHttp's callback thread it writes the
 * response body to the downloader's temp file. When a key is given it runs FileDecryptor on that
 * file. It then posts ErrorRunnable or SuccessRunnable to the downloader's main-thread handler.
 * The final fields record the request id and delays, so the success path can check for staleness
 * and build the view.
 */
package com.evveren.android.conversation;

import android.text.TextUtils;

import com.evveren.android.util.FileDecryptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;

class DownloadCallback implements Callback {
    final VideoDownloader downloader;
    final String key;
    final String url;
    final long requestId;
    final float startDelay;
    final float endDelay;

    DownloadCallback(VideoDownloader downloader, String key, String url, long requestId, float startDelay, float endDelay) {
        this.downloader = downloader;
        this.key = key;
        this.url = url;
        this.requestId = requestId;
        this.startDelay = startDelay;
        this.endDelay = endDelay;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        VideoDownloader.logger.warn("Download mp4 failed {}", e);
        downloader.mainHandler.post(new ErrorRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        VideoDownloader.logger.debug("onResponse {}", response);
        // A non-2xx response is closed unread and reported as an error.
        if (!response.isSuccessful()) {
            response.close();
            downloader.mainHandler.post(new ErrorRunnable(this));
            return;
        }
        // The nested finally blocks close both the sink and the response even when writing throws.
        // Such an IOException leaves onResponse before any runnable is posted.
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(downloader.tempFile));
            try {
                sink.writeAll(response.body().source());
            } finally {
                sink.close();
            }
        } finally {
            response.close();
        }

        // A null or empty key skips decryption; a failed decryption is reported as an error
        // instead of a success.
        if (!TextUtils.isEmpty(key) && !FileDecryptor.decryptFile(downloader.tempFile, key, url)) {
            downloader.mainHandler.post(new ErrorRunnable(this));
            return;
        }
        downloader.mainHandler.post(new SuccessRunnable(this));
    }
}

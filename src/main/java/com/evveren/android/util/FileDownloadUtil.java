/*
 * Downloads a URL to a local file on OkHttp's background threads and reports either dstPath or the
 * error through an optional callback. All downloads share one lazily built client. On a 2xx
 * response the whole body is written to dstPath; a non-2xx status and a write error both end in
 * callback.onFailure.
 */
package com.evveren.android.util;

import com.evveren.android.result.ExtendedResultCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileDownloadUtil {
    private static OkHttpClient client;
    private static Logger logger = LoggerFactory.getLogger("FileTransformUtil");

    /**
     * Built on first use and then reused; only the connect timeout of 15 seconds differs from
     * OkHttp's defaults.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            client = builder.build();
        }
        return client;
    }

    public static void downloadFile(String url, String dstPath, ExtendedResultCallback<String> callback) {
        logger.debug("downloadFile:url = {},dstPath +{}", url, dstPath);

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call Call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call Call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // The file at dstPath is created or overwritten.
                        BufferedSink sink = Okio.buffer(Okio.sink(new File(dstPath)));
                        try {
                            sink.writeAll(response.body().source());
                        } finally {
                            response.close();
                            sink.close();
                        }

                        if (callback != null) {
                            callback.onSuccess(dstPath);
                        }
                    } catch (IOException e) {
                        onFailure(Call, e);
                    }

                } else {
                    // The unread response is closed before reporting, and its toString goes into
                    // the error message.
                    response.close();
                    onFailure(Call, new IOException("Reponse:" + response));

                }
            }


        });

    }
}

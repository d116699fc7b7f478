/*
 * Downloads and uploads pictures over OkHttp. Each download or upload request gets a new client
 * from createHttpClient and is enqueued, so results arrive on OkHttp's worker threads. The four
 * upload methods post a presigned multipart form of policy and metadata fields followed by the
 * JPEG file part, but they report results differently. Only uploadProfilePicture moves its
 * callbacks to the main thread, and the monitoring and report uploads report success only.
 * uploadProfilePictureCompressed sends large files through ImageCompressThread first.
 */
package com.evveren.android.util;

import com.evveren.android.data.request.GetReportUploadReponse;
import com.evveren.android.data.response.GetFemaleCertifyResponse;
import com.evveren.android.data.response.GetMonitoringUploadReponse;
import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.util.imageloader.glide.GlideClientConfigurer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PictureTransfer {
    private static final Logger logger = LoggerFactory.getLogger(PictureTransfer.class);

    /**
     * Every file part is labelled image/jpeg, whatever format the file really has.
     */
    private static final MediaType jpegMediaType = MediaType.parse("image/jpeg");

    static {
        MediaType.parse("text/plain");
    }

    public static OkHttpClient createHttpClient() {

        // Allows 10 s to connect, 10 s to write and 30 s to read.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // Anything GlideClientConfigurer.configure adds to the builder also applies to these
        // transfers, because build runs afterwards.
        GlideClientConfigurer.configure(builder);
        return builder.build();
    }


    /**
     * onSuccess receives the open Response; the receiver owns it and must close it, because the
     * upload methods do not.
     */
    public interface UploadCallback {

        void onSuccess(Response message);

        void onFailure();

    }

    public interface DownloadCallback{
        void onSuccess();

        void onFailure();
    }

    /**
     * Streams the response body straight into the given file; both callbacks run on OkHttp's
     * worker thread, not the main thread.
     */
    public static void downloadPicture(String url, final File file, final DownloadCallback callback) {

        OkHttpClient client = createHttpClient();
        Request.Builder builder = new Request.Builder()
                .url(url);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation all end up here and are reported as
                // onFailure.
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // 下载完成
                if (!response.isSuccessful()) {
                    // Non-2xx responses are closed at once and reported as failures without
                    // touching the file.
                    response.close();
                    callback.onFailure();
                    return;
                }
                try {
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    try {
                        // The finally block closes the response and the sink even when writing
                        // throws, before the outer catch reports the failure.
                        sink.writeAll(response.body().source());
                    } finally {
                        response.close();
                        sink.close();
                    }
                    // onSuccess runs inside the try, so an exception it throws is caught below and
                    // leads to onFailure as well.
                    callback.onSuccess();
                    logger.debug("download success at path:{}", file.getPath());
                } catch (Exception e) {
                    response.close();
                    callback.onFailure();
                    logger.debug("download failed at path:{}", file.getPath());
                }
            }
        });
    }

    /**
     * Uploads a monitoring picture; network errors and error responses are only logged, and the
     * callback hears only about a successful response.
     */
    public static void uploadMonitoringPicture(
            String url, final File file,
            GetMonitoringUploadReponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        OkHttpClient client = createHttpClient();

        // The logged URL is the base URL joined with the object key; the request itself is sent to
        // url.
        logger.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.getKey(), formData, file.getName());
        // Presigned form: the fields have to match what the server signed, and the file part comes
        // last because S3 ignores form fields that follow the file.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acl", formData.getAcl())
                .addFormDataPart("key", formData.getKey())
                .addFormDataPart("X-Amz-Credential", formData.getXAmzCredential())
                .addFormDataPart("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .addFormDataPart("X-Amz-Date", formData.getXAmzDate())
                .addFormDataPart("Policy", formData.getPolicy())
                .addFormDataPart("X-Amz-Signature", formData.getXAmzSignature())
                .addFormDataPart("Content-Type", formData.getContentType())
                .addFormDataPart("x-amz-meta-type", formData.getXamzmetatype())
                .addFormDataPart("x-amz-meta-monitoring_type", formData.getXamzmetamonitoring_type())
                .addFormDataPart("x-amz-meta-user_id", formData.getXamzmetauserId())
                .addFormDataPart("file", file.getName(), RequestBody.create(jpegMediaType, file))
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(requestBody);
        // enqueue returns at once, and the call runs on OkHttp's dispatcher threads.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.debug("uploadPicture fail:{}", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    logger.debug("uploadPicture success:{}", response);

                    callback.onSuccess(response);
                } else {
                    // Error responses are closed, and the callback gets nothing.
                    response.close();
                }
            }
        });
    }

    /**
     * 图片大小超过 120000 字节时，先压缩再上传
     */
    public static void uploadProfilePictureCompressed(
            String url, final File file,
            GetProfilePicturesResponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        // Files over 120000 bytes are compressed on a new ImageCompressThread and uploaded later
        // from the main thread; missing or smaller files are uploaded right away.
        int overSized = 120000;
        if (file.exists() && file.length() > overSized) {
            new ImageCompressThread(file, url, formData, callback).start();
        } else {
            uploadProfilePicture(url, file, formData, callback);
        }
    }

    /**
     * Builds the same form as the monitoring upload, with reporter, reported and room metadata
     * instead of the monitoring fields; only success reaches the callback.
     */
    public static void uploadReportPicture(
            String url, final File file,
            GetReportUploadReponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        OkHttpClient client = createHttpClient();

        logger.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.getKey(), formData, file.getName());
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acl", formData.getAcl())
                .addFormDataPart("key", formData.getKey())
                .addFormDataPart("X-Amz-Credential", formData.getXAmzCredential())
                .addFormDataPart("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .addFormDataPart("X-Amz-Date", formData.getXAmzDate())
                .addFormDataPart("Policy", formData.getPolicy())
                .addFormDataPart("X-Amz-Signature", formData.getXAmzSignature())
                .addFormDataPart("Content-Type", formData.getContentType())
                .addFormDataPart("x-amz-meta-type", formData.getXamzmetatype())
                .addFormDataPart("x-amz-meta-reporter_id", formData.getXamzmetareporterId())
                .addFormDataPart("x-amz-meta-reported_id", formData.getXamzmetareportedId())
                .addFormDataPart("x-amz-meta-room_id", formData.getXamzmetaroomId())
                .addFormDataPart("file", file.getName(), RequestBody.create(jpegMediaType, file))
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(requestBody);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.debug("uploadPicture fail:{}", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    logger.debug("uploadPicture success:{}", response);

                    callback.onSuccess(response);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Profile upload whose callbacks are both posted to the main thread through
     * IntentNavigator.runOnMainThread; a null callback is allowed.
     */
    public static void uploadProfilePicture(
            String url, final File file,

            GetProfilePicturesResponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        OkHttpClient client = createHttpClient();

        logger.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.getKey(), formData, file.getName());
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acl", formData.getAcl())
                .addFormDataPart("key", formData.getKey())
                .addFormDataPart("X-Amz-Credential", formData.getXAmzCredential())
                .addFormDataPart("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .addFormDataPart("X-Amz-Date", formData.getXAmzDate())
                .addFormDataPart("Policy", formData.getPolicy())
                .addFormDataPart("X-Amz-Signature", formData.getXAmzSignature())
                .addFormDataPart("Content-Type", formData.getContentType())
                .addFormDataPart("x-amz-meta-type", formData.getXamzmetatype())
                .addFormDataPart("x-amz-meta-user_id", formData.getXamzmetauserId())
                .addFormDataPart("file", file.getName(), RequestBody.create(jpegMediaType, file))
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(requestBody);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                IntentNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        logger.debug("uploadPicture fail:{}", e.toString());
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                IntentNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback, the response is closed here because nothing else would
                        // release it.
                        if (callback == null) {
                            response.close();
                            return;
                        }
                        if (response.isSuccessful()) {
                            logger.debug("uploadPicture success:{}", response.headers().get("Location"));
                            // Only the status and a header have been read; the body is handed to
                            // the callback unread, and closing it is the callback's job.
                            callback.onSuccess(response);
                        } else {
                            logger.debug("uploadPicture response fail:{}", response);
                            response.close();
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Certification upload that reports both outcomes on OkHttp's worker thread; the callback is
     * used without a null check, so it must be non-null.
     */
    public static void uploadFemaleCertifyPicture(
            String url, final File file,
            GetFemaleCertifyResponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        OkHttpClient client = createHttpClient();

        logger.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.getKey(), formData, file.getName());
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acl", formData.getAcl())
                .addFormDataPart("key", formData.getKey())
                .addFormDataPart("X-Amz-Credential", formData.getXAmzCredential())
                .addFormDataPart("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .addFormDataPart("X-Amz-Date", formData.getXAmzDate())
                .addFormDataPart("Policy", formData.getPolicy())
                .addFormDataPart("X-Amz-Signature", formData.getXAmzSignature())
                .addFormDataPart("Content-Type", formData.getContentType())
                .addFormDataPart("x-amz-meta-type", formData.getXamzmetatype())
                .addFormDataPart("x-amz-meta-user_id", formData.getXamzmetauserId())
                .addFormDataPart("file", file.getName(), RequestBody.create(jpegMediaType, file))
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(requestBody);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.debug("uploadPicture fail:{}", e.toString());
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    logger.debug("uploadPicture success:{}", response);
                    callback.onSuccess(response);
                } else {
                    // Error responses are closed before onFailure, so the callback gets no body to
                    // inspect.
                    response.close();
                    callback.onFailure();
                }
            }
        });
    }
}

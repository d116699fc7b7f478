package com.evveren.android.util;

import com.evveren.android.data.request.GetReportUploadReponse;
import com.evveren.android.data.response.GetFemaleCertifyResponse;
import com.evveren.android.data.response.GetMonitoringUploadReponse;
import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.util.imageloader.glide.GlideClientConfigurer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads pictures and uploads them as multipart POST forms whose policy, credential and
 * signature fields come from the server in formData.
 */
public class PictureTransfer {
    private static final Logger logger = LoggerFactory.getLogger(PictureTransfer.class);

    /**
     * Every uploaded file is labelled image/jpeg, whatever its actual content.
     */
    private static final h.v jpegMediaType = h.v.b("image/jpeg");

    static {
        h.v.b("text/plain");
    }

    /**
     * Builds a new client on every call. GlideClientConfigurer receives the builder before build,
     * so its settings apply to every transfer here.
     */
    public static h.x createHttpClient() {

        h.x.b_2 builder = new h.x.b_2()
                .a(10, TimeUnit.SECONDS)
                .c(10, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS);
        GlideClientConfigurer.configure(builder);
        return builder.a();
    }


    /**
     * Delivery thread varies by method: only uploadProfilePicture calls back on the main thread,
     * and the others call on whatever thread the response arrives.
     */
    public interface UploadCallback {

        void onSuccess(h.c0 message);

        void onFailure();

    }

    public interface DownloadCallback{
        void onSuccess();

        void onFailure();
    }

    /**
     * The callback must be non-null. A network error, an unsuccessful status or a write error each
     * lead to onFailure.
     */
    public static void downloadPicture(String url, final File file, final DownloadCallback callback) {

        h.x client = createHttpClient();
        h.a0.a_2 builder = new h.a0.a_2()
                .b(url);
        client.a(builder.a()).a(new h.f_2() {
            @Override
            public void onFailure(h.e_2 call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(h.e_2 call, h.c0 response) {
                // 下载完成
                if (!response.f()) {
                    callback.onFailure();
                    return;
                }
                try {
                    i.d_2 sink = i.n.a(i.n.a(file));
                    sink.a(response.a().source());
                    sink.close();
                    // onSuccess runs inside the try, so an exception it throws also triggers
                    // onFailure.
                    callback.onSuccess();
                    logger.debug("download success at path:{}", file.getPath());
                } catch (Exception e) {
                    callback.onFailure();
                    logger.debug("download failed at path:{}", file.getPath());
                }
            }
        });
    }

    /**
     * Failures, including unsuccessful statuses, are only logged. The callback hears only about
     * success, so callers must not wait for onFailure.
     */
    public static void uploadMonitoringPicture(
            String url, final File file,
            GetMonitoringUploadReponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        h.x client = createHttpClient();

        // The key is appended to the URL only for the log. The request goes to url unchanged.
        logger.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.getKey(), formData, file.getName());
        // The file part is added last because S3-style POST uploads ignore form fields that follow
        // the file.
        h.w requestBody = new h.w.a_2()
                .a(h.w.f)
                .a("acl", formData.getAcl())
                .a("key", formData.getKey())
                .a("X-Amz-Credential", formData.getXAmzCredential())
                .a("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .a("X-Amz-Date", formData.getXAmzDate())
                .a("Policy", formData.getPolicy())
                .a("X-Amz-Signature", formData.getXAmzSignature())
                .a("Content-Type", formData.getContentType())
                .a("x-amz-meta-type", formData.getXamzmetatype())
                .a("x-amz-meta-monitoring_type", formData.getXamzmetamonitoring_type())
                .a("x-amz-meta-user_id", formData.getXamzmetauserId())
                .a("file", file.getName(), h.b0.create(jpegMediaType, file))
                .a();
        h.a0.a_2 builder = new h.a0.a_2()
                .b(url)
                .a(requestBody);
        client.a(builder.a()).a(new h.f_2() {
            @Override
            public void onFailure(h.e_2 call, IOException e) {
                logger.debug("uploadPicture fail:{}", e.toString());
            }

            @Override
            public void onResponse(h.e_2 call, h.c0 response) throws IOException {
                if (response.f()) {
                    logger.debug("uploadPicture success:{}", response);

                    callback.onSuccess(response);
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
        // Files over 120000 bytes are compressed on a background thread before uploading. A
        // missing file skips compression and goes straight to upload.
        int overSized = 120000;
        if (file.exists() && file.length() > overSized) {
            new ImageCompressThread(file, url, formData, callback).start();
        } else {
            uploadProfilePicture(url, file, formData, callback);
        }
    }

    /**
     * Uses the same form as the monitoring upload but carries reporter, reported and room
     * metadata. Failures are only logged and never reach the callback.
     */
    public static void uploadReportPicture(
            String url, final File file,
            GetReportUploadReponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        h.x client = createHttpClient();

        logger.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.getKey(), formData, file.getName());
        h.w requestBody = new h.w.a_2()
                .a(h.w.f)
                .a("acl", formData.getAcl())
                .a("key", formData.getKey())
                .a("X-Amz-Credential", formData.getXAmzCredential())
                .a("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .a("X-Amz-Date", formData.getXAmzDate())
                .a("Policy", formData.getPolicy())
                .a("X-Amz-Signature", formData.getXAmzSignature())
                .a("Content-Type", formData.getContentType())
                .a("x-amz-meta-type", formData.getXamzmetatype())
                .a("x-amz-meta-reporter_id", formData.getXamzmetareporterId())
                .a("x-amz-meta-reported_id", formData.getXamzmetareportedId())
                .a("x-amz-meta-room_id", formData.getXamzmetaroomId())
                .a("file", file.getName(), h.b0.create(jpegMediaType, file))
                .a();
        h.a0.a_2 builder = new h.a0.a_2()
                .b(url)
                .a(requestBody);
        client.a(builder.a()).a(new h.f_2() {
            @Override
            public void onFailure(h.e_2 call, IOException e) {
                logger.debug("uploadPicture fail:{}", e.toString());
            }

            @Override
            public void onResponse(h.e_2 call, h.c0 response) throws IOException {
                if (response.f()) {
                    logger.debug("uploadPicture success:{}", response);

                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Both outcomes are posted to the main thread, and a null callback is allowed here. An
     * unsuccessful status leads to onFailure.
     */
    public static void uploadProfilePicture(
            String url, final File file,

            GetProfilePicturesResponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        h.x client = createHttpClient();

        logger.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.getKey(), formData, file.getName());
        h.w requestBody = new h.w.a_2()
                .a(h.w.f)
                .a("acl", formData.getAcl())
                .a("key", formData.getKey())
                .a("X-Amz-Credential", formData.getXAmzCredential())
                .a("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .a("X-Amz-Date", formData.getXAmzDate())
                .a("Policy", formData.getPolicy())
                .a("X-Amz-Signature", formData.getXAmzSignature())
                .a("Content-Type", formData.getContentType())
                .a("x-amz-meta-type", formData.getXamzmetatype())
                .a("x-amz-meta-user_id", formData.getXamzmetauserId())
                .a("file", file.getName(), h.b0.create(jpegMediaType, file))
                .a();
        h.a0.a_2 builder = new h.a0.a_2()
                .b(url)
                .a(requestBody);
        client.a(builder.a()).a(new h.f_2() {
            @Override
            public void onFailure(h.e_2 call, IOException e) {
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
            public void onResponse(h.e_2 call, h.c0 response) throws IOException {
                IntentNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (response.f()) {
                            // Logs the Location header of the successful response.
                            logger.debug("uploadPicture success:{}", response.e().a("Location"));
                            callback.onSuccess(response);
                        } else {
                            logger.debug("uploadPicture response fail:{}", response);
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Calls onFailure on network errors and unsuccessful statuses, on the response thread, so the
     * callback must be non-null.
     */
    public static void uploadFemaleCertifyPicture(
            String url, final File file,
            GetFemaleCertifyResponse.UploadRequest.FormData formData,
            final UploadCallback callback) {
        h.x client = createHttpClient();

        logger.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.getKey(), formData, file.getName());
        h.w requestBody = new h.w.a_2()
                .a(h.w.f)
                .a("acl", formData.getAcl())
                .a("key", formData.getKey())
                .a("X-Amz-Credential", formData.getXAmzCredential())
                .a("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .a("X-Amz-Date", formData.getXAmzDate())
                .a("Policy", formData.getPolicy())
                .a("X-Amz-Signature", formData.getXAmzSignature())
                .a("Content-Type", formData.getContentType())
                .a("x-amz-meta-type", formData.getXamzmetatype())
                .a("x-amz-meta-user_id", formData.getXamzmetauserId())
                .a("file", file.getName(), h.b0.create(jpegMediaType, file))
                .a();
        h.a0.a_2 builder = new h.a0.a_2()
                .b(url)
                .a(requestBody);
        client.a(builder.a()).a(new h.f_2() {
            @Override
            public void onFailure(h.e_2 call, IOException e) {
                logger.debug("uploadPicture fail:{}", e.toString());
                callback.onFailure();
            }

            @Override
            public void onResponse(h.e_2 call, h.c0 response) throws IOException {
                if (response.f()) {
                    logger.debug("uploadPicture success:{}", response);
                    callback.onSuccess(response);
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}

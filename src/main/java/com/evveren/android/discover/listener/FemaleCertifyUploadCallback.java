package com.evveren.android.discover.listener;

import com.evveren.android.data.response.GetFemaleCertifyResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.PictureTransfer;
import com.evveren.android.util.ResponseUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First stage of a female certification upload. A failed API call deletes the file but does not
 * notify FemaleCertifyManager.
 */
class FemaleCertifyUploadCallback implements Callback<HttpResponse<GetFemaleCertifyResponse>> {
    final File file;

    FemaleCertifyUploadCallback(ScreenshotUploader screenshotUploader, File file) {
        this.file = file;
    }

    @Override
    public void onFailure(Call<HttpResponse<GetFemaleCertifyResponse>> call, Throwable t) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onResponse(Call<HttpResponse<GetFemaleCertifyResponse>> call, Response<HttpResponse<GetFemaleCertifyResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
            GetFemaleCertifyResponse data = response.body().getData();
            String url = data.getUploadRequest().getUrl();
            GetFemaleCertifyResponse.UploadRequest.FormData formData = data.getUploadRequest().getFormData();
            // The upload URL is handed to the listener so it can be reported to the manager on
            // success.
            PictureTransfer.uploadFemaleCertifyPicture(url, file, formData, new FemaleCertifyUploadListener(this, url));
        } else if (file != null && file.exists()) {
            file.delete();
        }
    }
}

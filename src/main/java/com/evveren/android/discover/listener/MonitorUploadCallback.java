package com.evveren.android.discover.listener;

import com.evveren.android.data.response.GetMonitoringUploadReponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.PictureTransfer;
import com.evveren.android.util.ResponseUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First stage of a monitoring upload. A failed API call deletes the screenshot file.
 */
class MonitorUploadCallback implements Callback<HttpResponse<GetMonitoringUploadReponse>> {
    final File file;

    MonitorUploadCallback(ScreenshotUploader screenshotUploader, File file) {
        this.file = file;
    }

    @Override
    public void onFailure(Call<HttpResponse<GetMonitoringUploadReponse>> call, Throwable t) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onResponse(Call<HttpResponse<GetMonitoringUploadReponse>> call, Response<HttpResponse<GetMonitoringUploadReponse>> response) {
        // Only a successful response starts the transfer. The body, data and upload request are
        // then assumed non-null.
        if (ResponseUtils.isSuccessful(response)) {
            GetMonitoringUploadReponse data = response.body().getData();
            String url = data.getUploadRequest().getUrl();
            GetMonitoringUploadReponse.UploadRequest.FormData formData = data.getUploadRequest().getFormData();
            PictureTransfer.uploadMonitoringPicture(url, file, formData, new MonitorUploadListener(this));
        } else if (file != null && file.exists()) {
            file.delete();
        }
    }
}

package com.evveren.android.discover.listener;

import com.evveren.android.data.request.GetReportUploadReponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.PictureTransfer;
import com.evveren.android.util.ResponseUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First stage of a report upload. A failed API call deletes the screenshot file.
 */
class ReportUploadCallback implements Callback<HttpResponse<GetReportUploadReponse>> {
    final File file;

    ReportUploadCallback(ScreenshotUploader screenshotUploader, File file) {
        this.file = file;
    }

    @Override
    public void onFailure(Call<HttpResponse<GetReportUploadReponse>> call, Throwable t) {
        // Checking existence first avoids calling delete on a missing file. The same check appears
        // in every callback below.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onResponse(Call<HttpResponse<GetReportUploadReponse>> call, Response<HttpResponse<GetReportUploadReponse>> response) {
        // Only a successful response starts the picture transfer. The response body, its data and
        // its upload request are then assumed non-null.
        if (ResponseUtils.isSuccessful(response)) {
            GetReportUploadReponse data = response.body().getData();
            String url = data.getUploadRequest().getUrl();
            GetReportUploadReponse.UploadRequest.FormData formData = data.getUploadRequest().getFormData();
            // The listener reads the file through this callback, so this callback must keep the
            // file reference.
            PictureTransfer.uploadReportPicture(url, file, formData, new ReportUploadListener(this));
        } else if (file != null && file.exists()) {
            file.delete();
        }
    }
}

/*
 * Handles the reply to the upload-slot request for the local pictures. It requires exactly one
 * slot per entry in `postArray` and resolves each item's URI to a `File`. It records how many
 * resolved in the presenter's `pendingUploads`, then starts one compressed upload per resolved
 * file, each with its own `UploadCompleteCallback`. A failure, an unsuccessful reply or a
 * slot-count mismatch hides the picker, and if no file resolves the list goes straight to
 * `uploadRemotePictures`.
 */
package com.evveren.android.mvp.editprofile;

import android.util.SparseArray;

import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.PictureTransfer;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.UriFileUtil;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfilePictureRequestCallback implements Callback<HttpResponse<GetProfilePicturesResponse>> {
    final EditPhotoPresenter presenter;
    /**
     * Keys of `postArray` are positions in `urls`; `urls` is the working list that
     * `UploadCompleteCallback` writes remote URLs back into.
     */
    final SparseArray postArray;
    final List tempArray;
    final List urls;

    ProfilePictureRequestCallback(EditPhotoPresenter presenter, SparseArray postArray, List tempArray, List urls) {
        this.presenter = presenter;
        this.postArray = postArray;
        this.tempArray = tempArray;
        this.urls = urls;
    }

    @Override
    public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
        if (!this.presenter.isViewDetached()) {
            this.presenter.view.hidePhotoPicker();
        }
    }

    @Override
    public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
            List<GetProfilePicturesResponse.UploadRequest> uploadRequestList = response.body().getData().getUploadRequestList();
            // This check ensures `uploadRequestList.get(index)` below is valid for every index of
            // `postArray`.
            if (uploadRequestList.size() != this.postArray.size()) {
                if (!this.presenter.isViewDetached()) {
                    this.presenter.view.hidePhotoPicker();
                }

                return;
            }

            File[] files = new File[this.postArray.size()];
            int resolved = 0;
            for (int index = 0; index < this.postArray.size(); ++index) {
                MediaItem resolveItem = (MediaItem) this.postArray.get(this.postArray.keyAt(index));
                files[index] = UriFileUtil.getFileFromUri(resolveItem.getUri(), this.presenter.activity);
                if (files[index] != null) {
                    ++resolved;
                }
            }

            // As when every upload fails: the local items are dropped and the rest is sent.
            if (resolved == 0) {
                this.presenter.uploadRemotePictures(this.urls);
                return;
            }

            // The count is set before any upload starts, so an early completion cannot bring it to
            // zero while other uploads are still pending.
            this.presenter.pendingUploads = resolved;

            for (int index = 0; index < this.postArray.size(); ++index) {
                // The i-th slot pairs with the i-th key in `postArray`, taken in ascending key
                // order. Example: local items at `urls` positions 1 and 3 use slots 0 and 1.
                GetProfilePicturesResponse.UploadRequest uploadRequest = uploadRequestList.get(index);
                int position = this.postArray.keyAt(index);
                MediaItem item = (MediaItem) this.postArray.get(position);
                EditPhotoPresenter.logger.debug("update picture process item:{}", item);
                File fileFromUri = files[index];
                // Items whose file could not be resolved were not counted above, so they are skipped.
                if (fileFromUri == null) {
                    continue;
                }

                PictureTransfer.uploadProfilePictureCompressed(uploadRequest.getUrl(), fileFromUri, uploadRequest.getFormData(), new UploadCompleteCallback(this, uploadRequest, item, position));
            }

            return;
        }

        if (!this.presenter.isViewDetached()) {
            this.presenter.view.hidePhotoPicker();
        }
    }
}

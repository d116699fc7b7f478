/*
 * Completes one compressed picture upload. Success and failure both refresh the item's preview,
 * decrement the presenter's `pendingUploads` and, when it reaches zero, call
 * `uploadRemotePictures` with the shared `urls` list. Only success swaps the item's URI for the
 * remote location and writes it back at its position. A failed item keeps its local URI, so the
 * final step drops it. While the view is detached, neither path decrements the counter or
 * continues.
 */
package com.evveren.android.mvp.editprofile;

import android.net.Uri;
import android.text.TextUtils;

import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.PictureTransfer;

import okhttp3.Response;

class UploadCompleteCallback implements PictureTransfer.UploadCallback {
    final ProfilePictureRequestCallback requestCallback;
    final GetProfilePicturesResponse.UploadRequest uploadRequest;
    final MediaItem item;
    final int position;

    UploadCompleteCallback(ProfilePictureRequestCallback requestCallback, GetProfilePicturesResponse.UploadRequest uploadRequest, MediaItem item, int position) {
        this.requestCallback = requestCallback;
        this.uploadRequest = uploadRequest;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(Response response) {
        // Prefer the Location header; otherwise build the URL from the upload target and key
        String location;
        if (TextUtils.isEmpty(response.headers().get("Location"))) {
            // Example: an upload URL U and key "a b.jpg" give U followed by "/a%20b.jpg", because
            // `Uri.encode` escapes the key.
            location = this.uploadRequest.getUrl() + "/" + Uri.encode(this.uploadRequest.getFormData().getKey());
        } else {
            location = response.headers().get("Location");
        }

        if (this.requestCallback.presenter.isViewDetached()) {
            return;
        }

        // The preview call runs before the item's URI is switched to the remote location.
        this.requestCallback.presenter.view.showPhotoPreview(this.item, this.position, this.requestCallback.tempArray);
        this.item.setUri(Uri.parse(location));
        // The item goes back into its original slot, so the final request keeps the user's photo
        // order.
        this.requestCallback.urls.set(this.position, this.item);
        EditPhotoPresenter presenter = this.requestCallback.presenter;
        presenter.pendingUploads = presenter.pendingUploads - 1;
        if (this.requestCallback.presenter.pendingUploads == 0) {
            this.requestCallback.presenter.uploadRemotePictures(this.requestCallback.urls);
        }
    }

    @Override
    public void onFailure() {
        if (!this.requestCallback.presenter.isViewDetached()) {
            this.requestCallback.presenter.view.showPhotoPreview(this.item, this.position, this.requestCallback.tempArray);
            EditPhotoPresenter presenter = this.requestCallback.presenter;
            presenter.pendingUploads = presenter.pendingUploads - 1;
            if (this.requestCallback.presenter.pendingUploads == 0) {
                this.requestCallback.presenter.uploadRemotePictures(this.requestCallback.urls);
            }
        }

    }
}

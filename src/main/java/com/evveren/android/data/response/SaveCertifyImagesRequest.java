/*
 * Request body, despite its package, that sends the given image URLs under "image_urls". The
 * setter keeps the caller's list reference, so later edits to that list show up in what gets
 * serialized.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveCertifyImagesRequest extends BaseRequest {

    @SerializedName("image_urls")
    List<String> imageList;

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}

package com.evveren.android.data.response;

import com.evveren.android.data.request.BaseRequest;

import e.j.d.w.c_2;

import java.util.List;

/**
 * A request, though it sits in this package. It keeps the caller's list reference, so later
 * changes to that list show through.
 */
public class SaveCertifyImagesRequest extends BaseRequest {

    @c_2("image_urls")
    List<String> imageList;

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}

package com.evveren.android.mvp.photoselector.model;

import java.util.EnumSet;
import java.util.Set;

/**
 * Media kinds the photo selector knows; toString() gives the MIME type, e.g. "image/jpeg".
 */
public enum MediaType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    MP4("video/mp4");

    private final String mimeType;

    MediaType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MediaType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP);
    }

    public static Set<MediaType> ofVideo() {
        return EnumSet.of(MP4);
    }

    @Override
    public String toString() {
        return mimeType;
    }
}

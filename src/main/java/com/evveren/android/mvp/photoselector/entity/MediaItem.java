package com.evveren.android.mvp.photoselector.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.evveren.android.mvp.photoselector.model.MediaType;

/**
 * One photo or video: a local MediaStore item (fromCursor) or a remote one (Instagram, Facebook,
 * profile pictures) built through the setters. uri is the full-size image, thumbnailUri the small
 * one when the source has it. The photo grid reads the same two as sourceUri and displayUri; the
 * setters keep each pair equal. Two items are the same item when their uri is the same; the picker
 * hands its selection back as a Parcelable list.
 */
public class MediaItem implements Parcelable {

    public Uri uri;
    public Uri thumbnailUri;
    public Uri sourceUri;
    public Uri displayUri;
    /**
     * Video length in milliseconds, 0 for photos.
     */
    public long duration;

    private String mimeType;
    private String picToken;

    public MediaItem() {
    }

    private MediaItem(Parcel in) {
        setUri((Uri) in.readParcelable(Uri.class.getClassLoader()));
        setThumbnailUri((Uri) in.readParcelable(Uri.class.getClassLoader()));
        duration = in.readLong();
        mimeType = in.readString();
        picToken = in.readString();
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Reads the current row of a MediaStore files query (_id, mime_type, duration).
     */
    public static MediaItem fromCursor(Cursor cursor) {
        MediaItem item = new MediaItem();
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
        int durationIndex = cursor.getColumnIndex("duration");
        item.duration = durationIndex < 0 || cursor.isNull(durationIndex) ? 0 : cursor.getLong(durationIndex);
        Uri base;
        if (item.isVideo()) {
            base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (item.mimeType != null && item.mimeType.startsWith("image/")) {
            base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            base = MediaStore.Files.getContentUri("external");
        }
        item.setUri(ContentUris.withAppendedId(base, id));
        return item;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        this.sourceUri = uri;
    }

    public void setFullsizeUri(Uri fullsizeUri) {
        setUri(fullsizeUri);
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
        this.displayUri = thumbnailUri;
    }

    /**
     * The item itself: the MediaStore uri of a local item, the full-size address of a remote one.
     */
    public Uri getContentUri() {
        return uri;
    }

    /**
     * What to show small: the thumbnail when there is one, else the full-size image.
     */
    public Uri getSource() {
        return thumbnailUri != null ? thumbnailUri : uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isVideo() {
        for (MediaType type : MediaType.ofVideo()) {
            if (type.toString().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    public String getPicToken() {
        return picToken;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaItem) || uri == null) {
            return false;
        }
        return uri.equals(((MediaItem) o).uri);
    }

    @Override
    public int hashCode() {
        return uri == null ? System.identityHashCode(this) : uri.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        dest.writeString(picToken);
    }
}

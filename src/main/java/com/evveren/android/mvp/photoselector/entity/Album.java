package com.evveren.android.mvp.photoselector.entity;

import android.database.Cursor;
import android.net.Uri;

import com.evveren.android.CCApplication;
import com.evveren.android.R;

/**
 * A photo album: a local MediaStore bucket (fromCursor), the "all photos" album, or a remote album
 * (Facebook) built through the setters.
 */
public class Album {

    /**
     * Id of the album that holds every local photo.
     */
    public static final String ALL_ID = "-1";

    private String id;
    private String name;
    private Uri cover;
    private int count;

    public static Album allPhotos() {
        Album album = new Album();
        album.id = ALL_ID;
        album.name = CCApplication.getInstance().getString(R.string.photo_album_all);
        return album;
    }

    /**
     * Reads the current row of an album query with the columns bucket_id, bucket_display_name,
     * uri (the cover as text) and count.
     */
    public static Album fromCursor(Cursor cursor) {
        Album album = new Album();
        album.id = cursor.getString(cursor.getColumnIndex("bucket_id"));
        album.name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
        String cover = cursor.getString(cursor.getColumnIndex("uri"));
        album.cover = cover == null ? null : Uri.parse(cover);
        album.count = cursor.getInt(cursor.getColumnIndex("count"));
        return album;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getCover() {
        return cover;
    }

    public void setCoverUri(Uri cover) {
        this.cover = cover;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

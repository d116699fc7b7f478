package com.evveren.android.mvp.photoselector.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContentResolverCompat;
import android.support.v4.os.CancellationSignal;

import com.evveren.android.R;
import com.evveren.android.mvp.photoselector.SelectionConfig;
import com.evveren.android.mvp.photoselector.entity.Album;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MediaStore queries of the picker, limited to the MIME types in SelectionConfig.mediaTypes,
 * newest first.
 */
public final class MediaQuery {

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String BUCKET_ID = "bucket_id";
    private static final String BUCKET_DISPLAY_NAME = "bucket_display_name";
    private static final String DURATION = "duration";
    private static final String ORDER_BY = MediaStore.MediaColumns.DATE_ADDED + " DESC";

    /**
     * Columns of the album cursor, read by Album.fromCursor.
     */
    public static final String[] ALBUM_COLUMNS = {BUCKET_ID, BUCKET_DISPLAY_NAME, "uri", "count"};

    private MediaQuery() {
    }

    /**
     * One row per bucket holding media (cover = its newest item), in the order of each bucket's
     * newest item; with includeAll, an "all photos" row (Album.ALL_ID) over every bucket comes
     * first. Null when the provider gives no cursor.
     */
    public static Cursor queryAlbums(Context context, CancellationSignal signal, boolean includeAll) {
        List<String> args = new ArrayList<>();
        String selection = mimeSelection(args);
        Cursor media = ContentResolverCompat.query(context.getContentResolver(), FILES_URI,
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
                        BUCKET_ID, BUCKET_DISPLAY_NAME},
                selection, args.toArray(new String[0]), ORDER_BY, signal);
        if (media == null) {
            return null;
        }
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        Uri allCover = null;
        int total = 0;
        try {
            while (media.moveToNext()) {
                Uri uri = MediaItem.fromCursor(media).getContentUri();
                String bucketId = media.getString(media.getColumnIndex(BUCKET_ID));
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    row = new Object[]{bucketId, media.getString(media.getColumnIndex(BUCKET_DISPLAY_NAME)),
                            uri.toString(), 0};
                    buckets.put(bucketId, row);
                }
                row[3] = (Integer) row[3] + 1;
                if (allCover == null) {
                    allCover = uri;
                }
                total++;
            }
        } finally {
            media.close();
        }
        MatrixCursor albums = new MatrixCursor(ALBUM_COLUMNS);
        if (includeAll && total > 0) {
            albums.addRow(new Object[]{Album.ALL_ID, context.getString(R.string.photo_album_all),
                    allCover.toString(), total});
        }
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }

    /**
     * The media of one album (every album for Album.ALL_ID) with the columns _id, mime_type and
     * duration, read by MediaItem.fromCursor.
     */
    public static Cursor queryAlbumMedia(Context context, CancellationSignal signal, Album album) {
        List<String> args = new ArrayList<>();
        String selection = mimeSelection(args);
        if (album != null && !Album.ALL_ID.equals(album.getId())) {
            selection += " AND " + BUCKET_ID + "=?";
            args.add(album.getId());
        }
        return ContentResolverCompat.query(context.getContentResolver(), FILES_URI,
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, DURATION},
                selection, args.toArray(new String[0]), ORDER_BY, signal);
    }

    private static String mimeSelection(List<String> args) {
        Set<MediaType> types = SelectionConfig.getInstance().mediaTypes;
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE).append(" IN (");
        for (MediaType type : types) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        return selection.append(')').toString();
    }
}

/*
 * Loads albums and album contents through MediaQuery cursors on AsyncTasks and hands the lists to
 * the attached view. Each load cancels the previous task of its kind before starting a new one.
 * Both kinds run on AsyncTask's serial executor, so queries run one at a time in the order they
 * were submitted. The view is checked for null in every callback, so it can be detached with
 * setView(null) while a query runs. Recent-media requests do nothing, and loadMore only writes a
 * debug log.
 */
package com.evveren.android.mvp.photoselector.contract.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.os.CancellationSignal;

import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.photoselector.contract.MediaPickerContract;
import com.evveren.android.mvp.photoselector.entity.Album;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.model.MediaQuery;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Photo presenter
 */

public class LocalMediaPresenter implements MediaPickerContract {

    private static final Logger logger = LoggerFactory.getLogger(LocalMediaPresenter.class);

    private MediaPickerView view;

    private Context context;

    /**
     * Kept so that a newer request of the same kind can cancel an older one.
     */
    private AsyncTask<Void, Void, List<Album>> albumsTask;
    private AsyncTask<Void, Void, List<MediaItem>> mediaTask;

    public LocalMediaPresenter(Context context) {
        this.context = context;
    }

    private List<Album> queryAlbums() {
        Cursor cursor = MediaQuery.queryAlbums(context, new CancellationSignal(), true);
        List<Album> albums = new LinkedList<>();
        try {
            // A null cursor yields an empty list. The finally block closes the cursor even if
            // Album.fromCursor throws.
            while (null != cursor && cursor.moveToNext()) {
                Album album = Album.fromCursor(cursor);
                albums.add(album);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return albums;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadAlbums() {
        if (albumsTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a stale album
            // list never reaches the view.
            albumsTask.cancel(true);
        }
        albumsTask = new AsyncTask<Void, Void, List<Album>>() {

            @Override
            protected List<Album> doInBackground(Void... params) {
                // Skips the query if the task was cancelled while it waited behind others on the
                // serial executor.
                return isCancelled() ? null : queryAlbums();
            }

            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the calling thread before the task is queued, so the
                // loading state shows at once.
                if (view != null) {
                    view.showAlbumsLoading();
                }
            }

            @Override
            protected void onPostExecute(List<Album> albumList) {
                if (view != null) {
                    view.showAlbums(albumList);
                }
            }
        };
        // The serial executor runs one task at a time across the process, so this query waits for
        // any earlier serial task to finish.
        albumsTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public void loadRecentMedia(OldUser user) {

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadAlbumMedia(final Album album) {
        if (mediaTask != null) {
            mediaTask.cancel(true);
        }
        mediaTask = new AsyncTask<Void, Void, List<MediaItem>>() {
            @Override
            protected List<MediaItem> doInBackground(Void... voids) {
                // Same cancellation check as for albums: a task cancelled while queued never
                // queries.
                return isCancelled() ? null : queryAlbumMedia(album);
            }

            @Override
            protected void onPreExecute() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            protected void onPostExecute(List<MediaItem> items) {
                if (view != null) {
                    // A null page token is passed because an album's media arrives in one list
                    // with no further pages.
                    view.showMedia(items, null);
                }
            }
        };
        mediaTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private List<MediaItem> queryAlbumMedia(Album album) {
        Cursor cursor = MediaQuery.queryAlbumMedia(context, new CancellationSignal(), album);
        List<MediaItem> items = new LinkedList<MediaItem>();
        try {
            // Same loop as queryAlbums: a null cursor gives an empty list, and the cursor is
            // always closed.
            while (null != cursor && cursor.moveToNext()) {
                MediaItem item = MediaItem.fromCursor(cursor);
                items.add(item);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    @Override
    public void setView(MediaPickerView view) {
        this.view = view;
    }

    @Override
    public void loadMore() {
        // Local media has no paging, so this only logs.
        logger.debug("tryLoadMore ...");
    }
}

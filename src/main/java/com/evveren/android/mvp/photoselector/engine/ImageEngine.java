package com.evveren.android.mvp.photoselector.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the picker's thumbnails (album covers, grid cells, the selected strip). The engine in use
 * is SelectionConfig.imageEngine.
 */
public interface ImageEngine {

    /**
     * Loads uri into imageView as a square thumbnail of resize pixels, showing the placeholder
     * resource (a drawable or colour) meanwhile.
     */
    void loadThumbnail(Context context, int resize, int placeholder, ImageView imageView, Uri uri);

    /**
     * As above with a placeholder drawable, which may be null.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}

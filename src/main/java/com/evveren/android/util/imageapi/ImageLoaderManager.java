/*
 * Process-wide front that passes every load call to a replaceable ImageLoader, starting with the
 * Glide-backed one.
 */
package com.evveren.android.util.imageapi;

import android.widget.ImageView;

import com.evveren.android.util.imageloader.glide.GlideImageLoader;

public class ImageLoaderManager {

    public static ImageLoaderManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final ImageLoader DEFAULT_LOADER = new GlideImageLoader();

    private ImageLoader loader = DEFAULT_LOADER;

    private ImageLoaderManager() {
    }

    /**
     * Affects all later load calls; a null loader makes load throw NullPointerException.
     */
    public void setLoader(ImageLoader loader){
        this.loader = loader;
    }

    public void load(ImageView targetView, String url){
        loader.load(targetView, url);
    }

    /**
     * Class initialization of this holder creates the single instance on the first getInstance
     * call, without explicit locking.
     */
    private static final class SingletonHolder {

        private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();
    }
}

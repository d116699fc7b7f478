/*
 * Loads URLs into ImageViews with Glide, caching on disk, showing a 10%-size thumbnail first, and
 * adding placeholder and error images only when their resource id is nonzero.
 */
package com.evveren.android.util.imageloader.glide;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideImageLoader implements com.evveren.android.util.imageapi.ImageLoader {

    @Override
    public void load(ImageView targetView, String url) {
        // Passing 0 for both ids skips the placeholder and the error image.
        loadWithPlaceholder(targetView, url, 0, 0);
    }

    public void loadWithPlaceholder(ImageView targetView, String url,
                                    int placeHolderResId,
                                    int errorResId) {
        // A null view fails fast, because Glide.with needs the view's context.
        if (targetView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // build a glide request
        DrawableRequestBuilder glide =
                Glide.with(targetView.getContext()).load(url);
        if (placeHolderResId != 0) {
            glide.placeholder(placeHolderResId);
        }

        if (errorResId != 0) {
            glide.error(errorResId);
        }

        // ALL keeps both the source data and the transformed result in the disk cache.
        glide.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Requests a thumbnail at 10% of the full size, shown while the full image loads.
        glide.thumbnail(0.1f);
        glide.crossFade();
        glide.dontAnimate();
        // target
        glide.into(targetView);

    }
}

/*
 * Contract for loading the image at a URL into an ImageView.
 */
package com.evveren.android.util.imageapi;

import android.widget.ImageView;

public interface ImageLoader {

    void load(ImageView targetView, String url);
}

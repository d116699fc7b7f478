package com.evveren.android.mvp.photoselector.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evveren.android.mvp.photoselector.engine.ImageEngine;

/**
 * ImageEngine on Glide: decodes the uri as a bitmap, resized and centre-cropped to a square.
 */
public class DefaultImageEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, int placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }
}

package com.evveren.android.util.imageloader.glide;

import android.widget.ImageView;

import e.f.a.f_2;
import e.f.a.j_2;

public class GlideImageLoader implements com.evveren.android.util.imageapi.ImageLoader {

    @Override
    public void load(ImageView targetView, String url) {
        // Passing 0 for both resource ids means no placeholder and no error drawable.
        loadWithPlaceholder(targetView, url, 0, 0);
    }

    public void loadWithPlaceholder(ImageView targetView, String url,
                                    int placeHolderResId,
                                    int errorResId) {
        // A null view fails early rather than inside Glide.
        if (targetView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // build a glide request
        f_2 glide =
                j_2.b(targetView.getContext()).a(url);
        // A resource id of 0 means that drawable is left unset.
        if (placeHolderResId != 0) {
            glide.b_5(placeHolderResId);
        }

        if (errorResId != 0) {
            glide.a_10(errorResId);
        }

        glide.a_11(e.f.a.q.i.b_2.ALL);
        glide.a_6(0.1f);
        glide.e();
        glide.c_5();
        // target
        glide.a(targetView);

    }
}

package com.evveren.android.util.imageloader.glide;

import android.content.Context;

import e.f.a.j_2;
import e.f.a.k_2;
import e.f.a.q.j.d_2;

import h.x;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Glide module that sets decode format and network loading for the app.
 */
public class CustomGlideModule implements e.f.a.s.a_2 {

    @Override
    public void a(Context context, k_2 builder) {
        // Decoded images default to ARGB_8888.
        builder.a(e.f.a.q.a_2.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context context, j_2 registry) {
        x.b_2 builder = new x.b_2();
        GlideClientConfigurer.configure(builder);
        // Starts from the shared configurer and sets two 10-minute timeouts.
        x configure = builder.a(10L, TimeUnit.MINUTES).b(10L, TimeUnit.MINUTES).a(true).a();
        // Glide's d_2 loads now fetch their streams through this OkHttp client.
        registry.a(d_2.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(configure));
    }
}

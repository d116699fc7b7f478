/*
 * Glide module that prefers ARGB_8888 decoding and sends URL image fetches through an OkHttp
 * client with ten-minute connect and read timeouts and retry on connection failure.
 */
package com.evveren.android.util.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class CustomGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // GlideClientConfigurer applies its settings first; the timeouts and the retry flag set on
        // the next line replace any values it set for the same options.
        GlideClientConfigurer.configure(builder);
        OkHttpClient configure = builder.connectTimeout(10L, TimeUnit.MINUTES).readTimeout(10L, TimeUnit.MINUTES).retryOnConnectionFailure(true).build();
        // Glide's GlideUrl loads now fetch their streams through this OkHttp client.
        registry.register(GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(configure));
    }
}

package com.evveren.android.util.imageloader.glide;

import android.os.Build;

import com.evveren.android.util.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Settings shared by the OkHttp clients that fetch media (Glide, picture transfers, the
 * translator): retry on connection failure and the app's User-Agent on every request.
 * Timeouts stay with each caller.
 */
public class GlideClientConfigurer {

    private static final String USER_AGENT = "Android v1.2.0/" + Build.MODEL;

    public static void configure(OkHttpClient.Builder builder) {
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .header("User-Agent", DeviceInfo.formatUserAgent(USER_AGENT))
                        .build());
            }
        });
    }
}

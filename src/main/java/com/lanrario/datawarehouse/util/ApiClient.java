package com.lanrario.datawarehouse.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanrario.datawarehouse.BuildConfig;
import com.lanrario.datawarehouse.common.ApiService;

import h.a0;
import h.b0;
import h.c0;
import h.d0;
import h.i0.a_2;
import h.u;
import h.v;
import h.x;

import i.d_2;
import i.k_2;
import i.n;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit ApiService for the data-warehouse endpoints; callers reach it through
 * getEndpoint().
 */
public class ApiClient {
    private static final String PRODUCTION_APIV1 = "https://dw-api.analytics.example/";
    private static final String SANDBOX_APIV1 = "http://dw-api-sandbox.analytics.example/";

    /**
     * Built eagerly when the class loads, so the interceptors and base URL are fixed for the life
     * of the process.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    private x mClient;
    private ApiService mApiService;

    private ApiClient() {
        // 设置 url、header intercept
        a_2 logInterceptor = new a_2(new a_2.b_2() {
            @Override
            public void log(String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                String begin = message.substring(0, 1);
                if ("{".equals(begin) || "[".equals(begin)) {
                    Log.d("DWH", "api msg:" + message);
                } else if (message.contains("http://")) {
                    Log.d("DWH", "api msg:" + message);
                } else if (message.contains("Exception")) {
                    Log.d("DWH", "api msg:" + message);
                }
            }
        });
        // Debug builds log full bodies and call the sandbox host over plain http. Other builds log
        // nothing and call the production host.
        if (BuildConfig.DEBUG_MODE) {
            logInterceptor.a(a_2.a_3.BODY);
        } else {
            logInterceptor.a(a_2.a_3.NONE);
        }
        x okHttpClient = getOkHttpClient().q()
                .a(logInterceptor)
                .a(new AppInterceptor())
                .a(new RetryInterceptor(3))
                .a();
        // 设置url
        String baseUrl = PRODUCTION_APIV1;
        if (BuildConfig.DEBUG_MODE)
            baseUrl = SANDBOX_APIV1;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    public static ApiService getEndpoint() {
        return getInstance().mApiService;
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Created on first call and cached in mClient; the three durations are in seconds.
     */
    private x getOkHttpClient() {
        if (mClient == null) {
            mClient = new x.b_2()
                    .a(10, TimeUnit.SECONDS)
                    .c(30, TimeUnit.SECONDS)
                    .b(30, TimeUnit.SECONDS)
                    .a();
        }
        return mClient;
    }

    // 请求拦截器（压缩、加信息到 Header）
    private static class AppInterceptor implements u {
        @Override
        public c0 intercept(u.a_2 chain) throws IOException {
            a0 original = chain.request();
            a0.a_2 builder = original.f();
            if (original.a() != null && original.a("Content-Encoding") != null) {
                builder.b("Content-Encoding", "gzip")
                        .a(original.e(), gzip(original.a()));
            }
            // DeviceUtil.toHumanReadableAscii 的作用是把 header 中非 ascii 字符替换为 '?'
            String userAgent = DeviceUtil.toHumanReadableAscii("Android v1.3/" + Build.MODEL);
            builder.b("User-Agent", userAgent);
            // The response content is read fully into a string and wrapped in a new body, so large
            // responses are held in memory whole.
            c0 response = chain.a(builder.a());
            String responseString = response.a().string();
            d0 body = d0.create(response.a().contentType(), responseString);
            response = response.h()
                    .a(body)
                    .a();
            return response;
        }

        private b0 gzip(final b0 body) {
            return new b0() {
                @Override
                public v contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void writeTo(d_2 sink) throws IOException {
                    d_2 gzipSink = n.a(new k_2(sink));
                    body.writeTo(gzipSink);
                    gzipSink.close();
                }
            };
        }
    }

    // 重试 Interceptor
    public static class RetryInterceptor implements u {
        public int maxRetry;

        /**
         * maxRetry counts extra attempts, so 3 allows up to 4 requests. Zero or a negative value
         * means a single attempt.
         */
        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public c0 intercept(u.a_2 chain) throws IOException {
            a0 request = chain.request();
            c0 response = chain.a(request);

            // 每个请求单独计数重试次数
            int retryNum = 0;
            // Retries only while response.f() is false. An IOException from chain.a escapes the
            // loop and is not retried.
            while (!response.f() && retryNum < maxRetry) {
                retryNum++;

                Log.d("DWH api retry:", "num:" + retryNum);
                // retry the request
                response = chain.a(request);
            }
            return response;
        }
    }

    /**
     * For fire-and-forget calls: both success and failure are ignored.
     */
    public static class IgnoreResponseCallback<T> implements Callback<T> {

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }
    }
}

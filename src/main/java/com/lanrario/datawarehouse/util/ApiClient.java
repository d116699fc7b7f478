/*
 * Builds, once per process, a Retrofit ApiService backed by an OkHttp client whose application
 * interceptors run in the order logger, AppInterceptor, RetryInterceptor. A request first passes
 * the logger. It then gets its User-Agent set, and its body gzipped when flagged, before being
 * sent and retried on non-2xx replies. On the way back up, the final response body is read fully
 * into memory. Callers reach the service through getEndpoint, which reads the eagerly created
 * singleton, so construction happens when the class is first initialized.
 */
package com.lanrario.datawarehouse.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanrario.datawarehouse.BuildConfig;
import com.lanrario.datawarehouse.common.ApiService;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final String PRODUCTION_APIV1 = "https://dw-api.analytics.example/";
    private static final String SANDBOX_APIV1 = "http://dw-api-sandbox.analytics.example/";

    /**
     * Created during class initialization, so the constructor's client and Retrofit setup run
     * before any caller can use getEndpoint.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    private OkHttpClient mClient;
    private ApiService mApiService;

    private ApiClient() {
        // 设置 url、header intercept
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Guards the substring below, which would throw on an empty line.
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
        // The level decides what the logger is handed at all: BODY passes request and response
        // headers and bodies, NONE passes nothing, so release builds log no traffic.
        if (BuildConfig.DEBUG_MODE) {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // newBuilder keeps the base client's timeouts. Application interceptors run in the order
        // added, so retries happen beneath AppInterceptor, and each attempt reuses the request it
        // already tagged and compressed.
        OkHttpClient okHttpClient = getOkHttpClient().newBuilder()
                .addInterceptor(logInterceptor)
                .addInterceptor(new AppInterceptor())
                .addInterceptor(new RetryInterceptor(3))
                .build();
        // 设置url
        String baseUrl = System.getProperty("evveren.dwh.url", PRODUCTION_APIV1);
        // A system property can replace the production URL, but debug mode overrides both with the
        // sandbox URL.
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
     * Lazily builds the base client with a 10 s connect timeout and 30 s read and write timeouts;
     * only the constructor calls it.
     */
    private OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }

    // 请求拦截器（压缩、加信息到 Header）
    private static class AppInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // Any Content-Encoding header on a request with a body acts as a flag: its value is
            // replaced with gzip and the body is compressed.
            if (original.body() != null && original.header("Content-Encoding") != null) {
                builder.header("Content-Encoding", "gzip")
                        .method(original.method(), gzip(original.body()));
            }
            // DeviceUtil.toHumanReadableAscii 的作用是把 header 中非 ascii 字符替换为 '?'
            String userAgent = DeviceUtil.toHumanReadableAscii("Android v1.3/" + Build.MODEL);
            builder.header("User-Agent", userAgent);
            // Reading the body into a string and wrapping it in a new ResponseBody buffers the
            // whole reply, so callers get an in-memory body rather than the network stream.
            okhttp3.Response response = chain.proceed(builder.build());
            String responseString = response.body().string();
            ResponseBody body = ResponseBody.create(response.body().contentType(), responseString);
            response = response.newBuilder()
                    .body(body)
                    .build();
            return response;
        }

        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // Closing the gzip sink writes the gzip trailer; without it the server would
                    // receive an incomplete gzip stream.
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    gzipSink.close();
                }
            };
        }
    }

    // 重试 Interceptor
    public static class RetryInterceptor implements Interceptor {
        /**
         * Number of extra attempts after the first, so 3 allows up to 4 calls in total.
         */
        public int maxRetry;

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            okhttp3.Response response = chain.proceed(request);

            // 每个请求单独计数重试次数
            int retryNum = 0;
            // Retries only while response.isSuccessful() is false. An IOException from chain.proceed escapes the
            // loop and is not retried.
            while (!response.isSuccessful() && retryNum < maxRetry) {
                // Example with maxRetry 3: a request that keeps returning 500 is sent four times,
                // and the fourth response is returned to the caller as is.
                retryNum++;

                Log.d("DWH api retry:", "num:" + retryNum);
                // retry the request
                response.close();
                // The previous response was closed just before, so its connection is released
                // before the same request is sent again.
                response = chain.proceed(request);
            }
            return response;
        }
    }

    /**
     * Callback with empty handlers, for calls whose result and failure are both ignored.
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

/*
 * Builds the app's single HTTP stack once: a base OkHttpClient with timeouts, extended with an
 * inspection interceptor, a logging interceptor, and ApiInterceptor, then wrapped in Retrofit
 * services. ApiInterceptor gzips bodies of requests that already carry Content-Encoding, stamps a
 * User-Agent, and reads every response as an HttpResponse. When it sees the "logged in on another
 * device" code, it shows a dialog. The loggedIn flag is shared between the interceptor and the
 * rest of the app. The interceptor clears it with an atomic test-and-clear, so that dialog appears
 * once per login.
 */
package com.evveren.android.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.evveren.android.ApiEndpointServiceV1;
import com.evveren.android.ApiEndpointServiceV2;
import com.evveren.android.BuildFlags;
import com.evveren.android.CCApplication;
import com.evveren.android.data.LogData;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.widget.dialog.LoggedOtherDeviceDialog;

import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BackendApiClient {

    private static final Logger LOG = LoggerFactory.getLogger(BackendApiClient.class);

    /**
     * Created eagerly when the class loads. The constructor therefore runs on first use of any
     * static member, and it needs CCApplication.getInstance() to be available by then.
     */
    private static final BackendApiClient INSTANCE = new BackendApiClient();
    private ApiEndpointServiceV2 apiService;
    /**
     * Base client with timeouts, created lazily by getOkHttpClient and extended by the constructor
     * through newBuilder.
     */
    private OkHttpClient okHttpClient;
    /**
     * Read and written only through the synchronized accessors below, so the check-and-clear in
     * clearLoggedIn cannot interleave with setLoggedIn.
     */
    private static volatile boolean loggedIn = false;

    private BackendApiClient() {
        Interceptor apiInterceptor = new ApiInterceptor();
        // Receives each line the logging interceptor emits and saves only three kinds to the local
        // log: JSON bodies, URL lines and lines mentioning "Exception". Headers and other lines
        // are only dropped.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Guards the substring call below, which would throw on an empty message.
                if(TextUtils.isEmpty(message)){
                    return;
                }
                // A line starting with "{" or "[" is taken as a response body and logged as a
                // success.
                String substring = message.substring(0, 1);
                if ("{".equals(substring) || "[".equals(substring) ) {
                    LOG.debug("{}", message);
                    LogDataManager.getInstance().saveLog(
                            new LogData(TimeUtil.nowMillis(), "API Response Success",
                                    "Response Success = " + message
                                            .toString(), 2));
                } else {
                    if (message.contains("http://") || message.contains("https://")) {
                        LOG.debug("{}", message);
                        String[] api = message.toString().split("api/");
                        LOG.debug("request :{}", message);
                        LogDataManager.getInstance().saveLog(
                                new LogData(TimeUtil.nowMillis(), "API Request:" + api[
                                        api.length - 1],
                                        "Request URL = " + message
                                                .toString(), 2));
                    } else if (message.contains("Exception")) {
                        LOG.debug("{}", message);
                        LogDataManager.getInstance().saveLog(
                                new LogData(TimeUtil.nowMillis(), "API Response Failed",
                                        "Response Failed = " + message
                                                .toString(), 2));
                    }
                }
            }
        });
        // At NONE the interceptor emits nothing, so the callback above never runs and no API
        // traffic reaches the local log.
        if (BuildFlags.LOG_ENABLED) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // Application interceptors run in the order added. The logging interceptor therefore sees
        // each request before ApiInterceptor compresses it and sets the User-Agent, and sees each
        // response after ApiInterceptor has rebuilt its body.
        OkHttpClient httpClient = getOkHttpClient()
                .newBuilder()
                .addInterceptor(new ChuckInterceptor(CCApplication.getInstance()))
                .addInterceptor(logging)
                .addInterceptor(apiInterceptor)
                .build();

        // Debug builds point both services at test hosts; the system property evveren.api.url
        // (ending in "/") replaces both hosts. Retrofit rejects a base URL that does not end in "/".
        String apiUrl = System.getProperty("evveren.api.url");
        // With the property set to a base ending in "/", this becomes that base plus "API1_1/".
        // Otherwise the debug flag picks the test or the production host.
        String apiUrlV1 = apiUrl != null ? apiUrl + "API1_1/" : BuildFlags.DEBUG_ENABLED ? "http://test.service-one.example/API1_1/" :
                "https://api.service-one.example/API1_1/";
        ApiEndpointServiceV1 apiServiceV1 = new Retrofit.Builder()
                .baseUrl(apiUrlV1)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(ApiEndpointServiceV1.class);

        // The V2 base ends in "api/", which is also the marker the logging callback splits request
        // URLs on.
        String apiUrlV2 = apiUrl != null ? apiUrl + "api/" : BuildFlags.DEBUG_ENABLED ? "http://apitest.service-two.example/api/" :
                "https://api.service-two.example/api/";
        apiService = new Retrofit.Builder()
                .baseUrl(apiUrlV2)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(ApiEndpointServiceV2.class);
    }

    /**
     * Returns the V2 service built by the constructor; calls on it pass through all three
     * interceptors.
     */
    public static ApiEndpointServiceV2 getApiService() {
        return getInstance().apiService;
    }

    public static BackendApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the base client once: 10-second connect timeout and 30-second write and read
     * timeouts. Later calls return the same object.
     */
    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Callback for calls whose result is not needed. It logs success at debug level and failure at
     * warn level and does nothing else.
     */
    public static class LogOnlyCallback<T> implements Callback<HttpResponse<T>> {

        @Override
        public void onResponse(Call<HttpResponse<T>> call,
                Response<HttpResponse<T>> response) {
            LOG.debug("ignore succeed response: {}", response);
        }

        @Override
        public void onFailure(Call<HttpResponse<T>> call, Throwable t) {
            LOG.warn("ignore failed response", t);
        }
    }

    private static class ApiInterceptor implements Interceptor {

        /**
         * Wraps body so its bytes pass through a gzip stream at send time. The media type stays
         * the original one.
         */
        private RequestBody gzipBody(final RequestBody body) {
            // Each writeTo compresses on the fly, so nothing is buffered in memory beforehand.
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // We don't know the compressed length in advance!
                    return -1;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing writes the gzip trailer. Without it the server would receive an
                    // incomplete gzip stream.
                    gzipSink.close();
                }
            };
        }

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // Only requests that have a body and already carry a Content-Encoding header, of any
            // value, are compressed. The header is then overwritten with "gzip".
            if (original.body() != null && original.header("Content-Encoding") != null) {
                builder.header("Content-Encoding", "gzip")
                        .method(original.method(), gzipBody(original.body()));
            }
            builder.header("User-Agent", DeviceInfo.formatUserAgent("Android v1.2.0/" + Build.MODEL));
            okhttp3.Response response = chain.proceed(builder.build());
            // The body can be read only once, so it is rebuilt from the read content below
            String content = response.body().string();
            try {
                // Any response is tried as HttpResponse. Non-JSON or mismatched bodies throw, are
                // logged, and the response is still returned unchanged.
                HttpResponse result = JsonUtil.fromJson(content, HttpResponse.class);
                LOG.debug("api response intercept code:{}, login status:{}",
                        result.getCode(), isLoggedIn());
                // clearLoggedIn runs only when the code matches. It returns true just for the
                // first such response after setLoggedIn(true), so concurrent responses show one
                // dialog.
                if (result.getCode() == ResponseUtils.RESULT_LOGGED_OTHER_DEVICE && clearLoggedIn()) {
                    // The interceptor runs on an OkHttp thread, and the dialog must be created on
                    // the main thread.
                    IntentNavigator.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = CCApplication.getInstance()
                                    .getCurrentActivity();
                            // No dialog is shown when no activity is current, but the flag is
                            // already cleared.
                            if (activity != null) {
                                new LoggedOtherDeviceDialog(activity).show();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                LOG.warn("failed to request", e);
            }
            // Rebuilds the body from the already-read content with the original content type, so
            // Retrofit can still parse it.
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), content))
                    .build();
        }
    }

    public static synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public static synchronized void setLoggedIn(boolean loggedIn) {
        BackendApiClient.loggedIn = loggedIn;
    }

    /**
     * Test-and-clear in one synchronized step. It returns the previous value, so only one caller
     * sees true.
     */
    private static synchronized boolean clearLoggedIn() {
        boolean wasLoggedIn = loggedIn;
        loggedIn = false;
        return wasLoggedIn;
    }
}

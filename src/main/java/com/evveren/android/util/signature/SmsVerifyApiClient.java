package com.evveren.android.util.signature;

import com.evveren.android.data.response.VerifyCodeResultResponse;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * HTTP client of the SMS code service: sends a code to a phone number and checks a code the user
 * typed. Replies are plain {"result","data"} objects (result 1 = ok). The base URL is the system
 * property evveren.sms.url (ending in "/"), else the production host.
 */
public class SmsVerifyApiClient {

    private static final String DEFAULT_URL = "https://sms.service-two.example/";

    private static volatile Service service;

    public interface Service {

        /** Body {country_prefix, national_number, number}; data tells the operator. */
        @POST("sendVerifyCode")
        Call<VerifyCodeResultResponse> sendVerifyCode(@Body JsonObject body);

        /** Body {phone:{...}, code}; on success data is the access token for the login. */
        @POST("checkVerifyCode")
        Call<VerifyCodeResultResponse> checkVerifyCode(@Body JsonObject body);
    }

    public static Service getService() {
        if (service == null) {
            synchronized (SmsVerifyApiClient.class) {
                if (service == null) {
                    String url = System.getProperty("evveren.sms.url", DEFAULT_URL);
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    service = new Retrofit.Builder()
                            .baseUrl(url)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build()
                            .create(Service.class);
                }
            }
        }
        return service;
    }

    /**
     * Folds a reply into two outcomes: a parsed body (onSuccess), or an HTTP error, an empty body
     * or a transport failure (onError).
     */
    public abstract static class ResultCallback<T> implements Callback<T> {

        public abstract void onSuccess(Call<T> call, T result);

        public abstract void onError(Call<T> call, Throwable t);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null) {
                onSuccess(call, response.body());
            } else {
                onError(call, new IOException("SMS service replied HTTP " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            onError(call, t);
        }
    }
}

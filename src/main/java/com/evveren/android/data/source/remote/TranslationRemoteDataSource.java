/*
 * Translates one message into a target language through the Microsoft Translator REST API,
 * reporting the text or an error string to a FinishListener. translate checks for a current user
 * and hands that user's token to translator. translator makes sure a translator access token is
 * cached, fetching one from the backend if needed, and then calls callApi. callApi posts the
 * request with the cached token. A 401 reply clears the cache and goes back through translator
 * once more, so the token is fetched again.
 */
package com.evveren.android.data.source.remote;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.TranslatorResult;
import com.evveren.android.data.TranslatorText;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetTranslatorTokenResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.TranslationDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.imageloader.glide.GlideClientConfigurer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TranslationRemoteDataSource implements TranslationDataSource {

  private static final Logger logger = LoggerFactory.getLogger(TranslationRemoteDataSource.class);

  /**
   * Set only through setCurrentUser; translate fails with an error until it holds a non-null user.
   */
  private OldUser mCurrentUser;

  @Override
  public void refresh() {

  }

  private void callApi(String token, String yourLanguage, String msg,
      FinishListener<String> callback) {
    callApi(token, yourLanguage, msg, callback, true);
  }

  /**
   * The Authorization header uses the static cached token, not the token parameter, which is only
   * passed on to translator for the 401 retry. The retry passes retryOn401 as false, so a second
   * 401 falls through to onError and the request is tried at most twice.
   */
  private void callApi(String token, String yourLanguage, String msg,
      FinishListener<String> callback, boolean retryOn401) {

    String url = "https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&to="
        + yourLanguage;

    MediaType mediaType = MediaType.parse("application/json");
    // The body is a JSON array with exactly one TranslatorText holding msg, so the reply is also
    // read as a list.
    List<TranslatorText> requests = new ArrayList<>();

    TranslatorText request = new TranslatorText();
    request.setText(msg);

    requests.add(request);

    RequestBody requestBody = RequestBody
        .create(mediaType, JsonUtil.toJson(requests));

    Request okRequest = new Request.Builder()
        .url(url)
        .post(requestBody)
        .addHeader("Authorization", "Bearer " + current_bing_trans_token)
        .addHeader("Content-type", "application/json")
        .build();

    // A fresh client is built for every call. enqueue runs the request off the caller's thread, so
    // the listener is invoked on OkHttp's callback thread.
    OkHttpClient okHttpClient = getHttpClient();
    okHttpClient.newCall(okRequest).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(okhttp3.Call call, IOException e) {
        callback.onError("call translator api failed");
      }

      @Override
      public void onResponse(okhttp3.Call call, okhttp3.Response response) {

        if (response.isSuccessful()) {
          try {
            String body = response.body().string();
            logger.debug("translator result:{}", body);

            List<TranslatorResult> trs = JsonUtil.fromJson(body,
                new TypeToken<List<TranslatorResult>>() {
                }.getType());

            // Only the first result's first translation is used. An empty list, a missing
            // translations list or a parse failure throws here and is caught below, so it reaches
            // the listener as onError.
            String content = trs.get(0).getTranslations().get(0).getText();

            callback.onFinished(content);
          } catch (Exception e) {
            callback.onError("get translator response error:" + e.toString());
          }
        } else {
          // The error branch never reads the body, so it is closed here before a retry or the
          // error report.
          response.close();
          // Clearing the cached token makes translator() fetch a new one before it calls the API
          // once more with the same callback.
          if (response.code() == 401 && retryOn401) {
            // re-get token
            current_bing_trans_token = "";

            translator(token, yourLanguage, msg, callback, false);
            return;
          }
          callback.onError(
              "call translator api response error code:" + response.code() + ", msg:" + response
                  .message());
        }
      }
    });
  }

  /**
   * Allows 10 seconds each to connect and write and 30 seconds to read. The builder goes through
   * GlideClientConfigurer before build, so that configuration applies to translator calls too.
   */
  private static OkHttpClient getHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectTimeout(10L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS);

    GlideClientConfigurer.configure(builder);
    return builder.build();
  }

  /**
   * Static, so every instance shares one cached translator token. An empty value means none is
   * cached. It is filled from the backend token response and emptied on a 401.
   */
  private static String current_bing_trans_token = "";

  private void translator(String token, String yourLanguage, String msg,
      FinishListener<String> callback) {
    translator(token, yourLanguage, msg, callback, true);
  }

  /**
   * When no token is cached, this first asks the backend for one, authorized by the user token,
   * and stores it before calling callApi. Otherwise it goes straight to callApi. Both a failed
   * token request and an unsuccessful token response give the same error message.
   */
  private void translator(String token, String yourLanguage, String msg,
      FinishListener<String> callback, boolean retryOn401) {

    if (TextUtils.isEmpty(current_bing_trans_token)) {
      BaseRequest request = new BaseRequest();
      request.setToken(token);

      BackendApiClient.getApiService().getTranslatorToken(request).enqueue(
          new Callback<HttpResponse<GetTranslatorTokenResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetTranslatorTokenResponse>> call,
                Response<HttpResponse<GetTranslatorTokenResponse>> response) {
              if (ResponseUtils.isSuccessful(response)) {
                current_bing_trans_token = response.body().getData().getAccessToken();

                callApi(token, yourLanguage, msg, callback, retryOn401);
              } else {
                callback.onError("get translator token failed");
              }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetTranslatorTokenResponse>> call,
                Throwable t) {
              callback.onError("get translator token failed");
            }
          });
    } else {
      callApi(token, yourLanguage, msg, callback, retryOn401);
    }


  }

  public void setCurrentUser(OldUser currentUser) {
    mCurrentUser = currentUser;
  }

  @Override
  public void translate(String yourLanguage, String msg, FinishListener<String> finishListener) {
    if (mCurrentUser != null) {
      translator(mCurrentUser.getToken(), yourLanguage, msg, finishListener);
    } else {
      finishListener.onError("TranslationRemoteDataSource: mCurrentUser = null");
    }
  }
}

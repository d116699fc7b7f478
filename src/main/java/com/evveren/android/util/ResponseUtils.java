package com.evveren.android.util;

import com.evveren.android.data.response.HttpResponse;

import retrofit2.Response;

/**
 * Reads the backend envelope {"result","message","data"} (HttpResponse) of a Retrofit reply.
 * A reply counts as successful only when HTTP succeeded, the body parsed and result is 0.
 * The "...Data"/"...Body"/valid variants also need a non-null data, for callers that read it.
 */
public class ResponseUtils {

    public static final int RESULT_SUCCESS = 0;
    /** Request fields were rejected; data carries the per-field reasons. */
    public static final int RESULT_INVALID_PARAMS = 2;
    /** The session token was replaced by a login on another device. */
    public static final int RESULT_LOGGED_OTHER_DEVICE = 3;
    /** The user may not use what was asked for (e.g. a filter they do not own). */
    public static final int RESULT_FORBIDDEN = 4;
    /** The account cannot sign in (banned or deleted). */
    public static final int RESULT_ACCOUNT_ERROR = 5;

    private static Integer resultCode(Response<? extends HttpResponse<?>> response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return null;
        }
        return response.body().getCode();
    }

    private static boolean hasCode(Response<? extends HttpResponse<?>> response, int code) {
        Integer result = resultCode(response);
        return result != null && result == code;
    }

    public static boolean isSuccessful(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, RESULT_SUCCESS);
    }

    public static boolean isSuccessfulWithData(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response) && response.body().getData() != null;
    }

    public static boolean isSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isOk(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isSuccessfulResponse(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isSuccessResponse(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isSuccessCode(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isBaseResponseSuccessful(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isBaseResponseOk(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean hasData(Response<? extends HttpResponse<?>> response) {
        return isSuccessfulWithData(response);
    }

    public static boolean isSuccessWithData(Response<? extends HttpResponse<?>> response) {
        return isSuccessfulWithData(response);
    }

    public static boolean isSuccessfulWithBody(Response<? extends HttpResponse<?>> response) {
        return isSuccessfulWithData(response);
    }

    public static boolean hasValidBody(Response<? extends HttpResponse<?>> response) {
        return isSuccessfulWithData(response);
    }

    public static boolean isValidResponse(Response<? extends HttpResponse<?>> response) {
        return isSuccessfulWithData(response);
    }

    public static boolean isResponseOk(Response<? extends HttpResponse<?>> response) {
        return isSuccessfulWithData(response);
    }

    public static boolean isLoggedOtherDevice(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, RESULT_LOGGED_OTHER_DEVICE);
    }

    /** Invalid params with the reasons present in data. */
    public static boolean hasInvalidParams(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, RESULT_INVALID_PARAMS) && response.body().getData() != null;
    }

    public static boolean isInvalidParams(Response<? extends HttpResponse<?>> response) {
        return hasInvalidParams(response);
    }

    public static boolean isForbidden(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, RESULT_FORBIDDEN);
    }

    public static boolean isAccountError(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, RESULT_ACCOUNT_ERROR);
    }
}

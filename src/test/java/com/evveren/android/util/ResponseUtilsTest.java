package com.evveren.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evveren.android.data.response.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

public class ResponseUtilsTest {

    private static Response<HttpResponse<Object>> reply(String json) {
        HttpResponse<Object> body = new Gson().fromJson(json, new TypeToken<HttpResponse<Object>>() {
        }.getType());
        return Response.success(body);
    }

    @Test
    public void resultZeroIsSuccessAndDataVariantsNeedData() {
        assertTrue(ResponseUtils.isSuccessful(reply("{\"result\":0,\"message\":\"ok\",\"data\":{\"a\":1}}")));
        assertTrue(ResponseUtils.hasData(reply("{\"result\":0,\"data\":{\"a\":1}}")));
        assertTrue(ResponseUtils.isSuccessful(reply("{\"result\":0}")));
        assertFalse(ResponseUtils.hasData(reply("{\"result\":0}")));
    }

    @Test
    public void resultThreeMeansLoggedInElsewhere() {
        Response<HttpResponse<Object>> r = reply("{\"result\":3,\"message\":\"logged in elsewhere\"}");
        assertTrue(ResponseUtils.isLoggedOtherDevice(r));
        assertFalse(ResponseUtils.isSuccessful(r));
    }

    @Test
    public void errorCodesHttpErrorsAndMissingResultAreNotSuccess() {
        assertTrue(ResponseUtils.hasInvalidParams(reply("{\"result\":2,\"data\":{\"first_name\":[\"bad\"]}}")));
        assertTrue(ResponseUtils.isForbidden(reply("{\"result\":4}")));
        assertTrue(ResponseUtils.isAccountError(reply("{\"result\":5}")));
        assertFalse(ResponseUtils.isSuccessful(reply("{\"message\":\"no result\"}")));
        assertFalse(ResponseUtils.isSuccessful(Response.<HttpResponse<Object>>error(500,
                ResponseBody.create(MediaType.parse("application/json"), "{\"result\":0}"))));
        assertFalse(ResponseUtils.isSuccessful(null));
    }
}

package com.lanrario.datawarehouse.common;

import com.lanrario.datawarehouse.data.request.TrackDwhEventRequest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Data-warehouse endpoints. A batch of events goes out under the authorization it was recorded
 * with; the HTTP code is one of Constant.HttpResponseCode.
 */
public interface ApiService {

    @POST("v1/events")
    Call<ResponseBody> trackEvents(@Header("Authorization") String authorization,
                                   @Body TrackDwhEventRequest request);
}

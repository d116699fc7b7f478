/*
 * Fetches the user's share and invite links from the backend and returns them as a map of
 * ShareLink objects. getShareLinks sends a token-only BaseRequest. On success it builds the map
 * from the three link fields of the response, and otherwise it reports onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.ShareLink;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetShareLinkResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.ShareLinkDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkRemoteDataSource implements ShareLinkDataSource {

    @Override
    public void getShareLinks(OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(currentUser.getToken());
        BackendApiClient.getApiService().getShareLinks(baseRequest)
                .enqueue(new Callback<HttpResponse<GetShareLinkResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetShareLinkResponse>> call, Response<HttpResponse<GetShareLinkResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            GetShareLinkResponse getShareLinkResponse = response.body().getData();

                            // On success the map always holds exactly three entries, keyed
                            // PRODUCT_SHARE, PRODUCT_INVITE_SMS and PRODUCT_INVITE_FB, whatever
                            // values the server sends.
                            Map<String, ShareLink> map = new HashMap<>();
                            // Each key is also the ShareLink's first constructor argument, so
                            // every entry's first argument equals its map key. For example, the
                            // product share value is stored as ShareLink("PRODUCT_SHARE",
                            // productShare).
                            map.put("PRODUCT_SHARE", new ShareLink("PRODUCT_SHARE", getShareLinkResponse.getProductShare()));
                            map.put("PRODUCT_INVITE_SMS", new ShareLink("PRODUCT_INVITE_SMS", getShareLinkResponse.getProductInviteSms()));
                            map.put("PRODUCT_INVITE_FB", new ShareLink("PRODUCT_INVITE_FB", getShareLinkResponse.getProductInviteFb()));

                            callback.onLoaded(map);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetShareLinkResponse>> call, Throwable t) {
                        // A transport failure is reported the same way as an unsuccessful reply.
                        callback.onDataNotAvailable();
                    }
                });
    }

    @Override
    public void setShareLink(OldUser currentUser, ShareLink shareLink, BaseDataSource.SetDataSourceCallback<ShareLink> callback) {
    }
}

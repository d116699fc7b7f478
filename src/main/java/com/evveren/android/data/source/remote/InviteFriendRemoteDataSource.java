/*
 * Implements the invite-friend data source. Its one call that reaches the server is
 * getContactFriend, which fetches the phone numbers of contacts from the backend. It sends the
 * user's token asynchronously. On an accepted response it delivers the list of phone number
 * strings through onLoaded; otherwise it calls onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.InviteFriend;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetContactFriendPhoneNumberResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.InviteFriendDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendRemoteDataSource implements InviteFriendDataSource {
    @Override
    public void getRemainFriendList(OldUser user, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void getSuggestedContactList(OldUser user, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void getInviteFriendList(OldUser user, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void getContactList(OldUser user, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void setInviteFriend(OldUser user, InviteFriend inviteFriend, BaseDataSource.SetDataSourceCallback<InviteFriend> callback) {

    }

    @Override
    public void setInviteFriendList(OldUser user, List<InviteFriend> inviteFriendList, BaseDataSource.SetDataSourceCallback<List<InviteFriend>> callback) {

    }


    /**
     * callback is final because the anonymous Callback below reads it after this method has
     * returned.
     */
    public void getContactFriend(OldUser user, final BaseDataSource.GetDataSourceCallback<List<String>> callback){
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        // The request holds only the session token, so no contact data from the device is sent
        // with it; the numbers come entirely from the server.
        BackendApiClient.getApiService().getContactFriendPhoneNumber(request).enqueue(new Callback<HttpResponse<GetContactFriendPhoneNumberResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetContactFriendPhoneNumberResponse>> call, Response<HttpResponse<GetContactFriendPhoneNumberResponse>> response) {
                if(ResponseUtils.isSuccess(response)){
                    // The numbers arrive as plain strings and are passed on unchanged, with no
                    // formatting or de-duplication here.
                    List<String> data = response.body().getData().getContactPhoneNums();
                    callback.onLoaded(data);
                }else{
                    callback.onDataNotAvailable();
                }

            }

            @Override
            public void onFailure(Call<HttpResponse<GetContactFriendPhoneNumberResponse>> call, Throwable t) {
                // Failures are not logged, and they are reported the same way as a rejected
                // response.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {

    }
}

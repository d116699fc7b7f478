/*
 * Sends a report about one matched user to the backend. setTarget or bindMatch records the user id
 * and channel to report. sendReport overrides the base dialog's hook: it builds a
 * MatchReportRequest with the current login token and the given reason, then enqueues it
 * asynchronously. The outcome is relayed through the caller's TaskCallback.
 */
package com.evveren.android.mvp.discover.dialog;

import com.evveren.android.callback.TaskCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.request.MatchReportRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchReportDialog extends BaseReportDialog {


    /**
     * Both keep their Java defaults, 0 and null, until setTarget or bindMatch runs. sendReport
     * reads them at call time, so set them before a report is sent.
     */
    private long targetUid;
    private String channelName;

    public void setTarget(long uid, String channelName) {
        this.targetUid = uid;
        this.channelName = channelName;
    }

    /**
     * Reports the room's first match user, using the match's channel name as the room id.
     */
    public void bindMatch(OldMatch m) {
        setTarget(m.getMatchRoom().getFirstMatchUserWrapper().getUid(), m.getChannelName());
    }


    @Override
    protected void sendReport(ReportReason reason, final TaskCallback callback) {
        MatchReportRequest request = new MatchReportRequest();
        request.setToken(LoginManager.getInstance().getToken());
        request.setRoomId(channelName);
        request.setReason(reason.reason);
        // The single uid is wrapped in a list before JSON encoding, so the target field carries an
        // encoded list rather than a bare number.
        List<Long> uids = new ArrayList<>();
        uids.add(targetUid);
        request.setTargetUids(JsonUtil.toJson(uids));


        BackendApiClient.getApiService()
                .matchReport(request)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        // Covers network failures and failures to convert the response;
                        // t.getMessage() may be null.
                        callback.onError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        // A response that ResponseUtils does not accept is passed to onError with
                        // the response's HTTP status message.
                        if(ResponseUtils.isSuccessful(response)) {
                            callback.onStart();
                        } else {
                            callback.onError(response.message());
                        }
                    }
                });
    }

}

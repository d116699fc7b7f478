/*
 * Sends and checks SMS codes through SmsVerifyApiClient's service, enqueuing each call so neither
 * method blocks. sendCode posts the code info's send JSON and checkCode posts its check JSON. The
 * outcome goes to the one listener passed to the constructor: the server response on success, or
 * null when the call fails. Send results arrive through onSendResult and check results through
 * onCheckResult. Overlapping requests are not tracked, so the listener cannot tell which send or
 * check a reply belongs to.
 */
package com.evveren.android.login.verifycode;

import com.evveren.android.data.SecurityCodeInfo;
import com.evveren.android.data.response.VerifyCodeResultResponse;
import com.evveren.android.util.signature.SmsVerifyApiClient;

import retrofit2.Call;

public class VerifyCodeHandlerImpl implements VerifyCodeHandler {
    private VerifyCodeResultListener listener;

    public VerifyCodeHandlerImpl(VerifyCodeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void sendCode(SecurityCodeInfo codeInfo) {
        SmsVerifyApiClient.getService().sendVerifyCode(codeInfo.toSendJson())
                .enqueue(new SmsVerifyApiClient.ResultCallback<VerifyCodeResultResponse>() {
                    @Override
                    public void onSuccess(Call<VerifyCodeResultResponse> call, VerifyCodeResultResponse resultResponse) {
                        listener.onSendResult(resultResponse);
                    }

                    @Override
                    public void onError(Call<VerifyCodeResultResponse> call, Throwable t) {
                        // The Throwable is dropped; the listener only sees null and cannot tell a
                        // network error from any other failure.
                        listener.onSendResult(null);
                    }
                });
    }

    @Override
    public void checkCode(SecurityCodeInfo codeInfo) {
        SmsVerifyApiClient.getService().checkVerifyCode(codeInfo.toCheckJson())
                .enqueue(new SmsVerifyApiClient.ResultCallback<VerifyCodeResultResponse>() {
                    @Override
                    public void onSuccess(Call<VerifyCodeResultResponse> call, VerifyCodeResultResponse resultResponse) {
                        listener.onCheckResult(resultResponse);
                    }

                    @Override
                    public void onError(Call<VerifyCodeResultResponse> call, Throwable t) {
                        // As with sending, a failed check reaches the listener as a null response.
                        listener.onCheckResult(null);
                    }
                });
    }
}

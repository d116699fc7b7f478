/*
 * Asynchronous send and check of SMS verification codes, reporting each response, or null, to a
 * listener.
 */
package com.evveren.android.login.verifycode;

import android.support.annotation.Nullable;

import com.evveren.android.data.SecurityCodeInfo;
import com.evveren.android.data.response.VerifyCodeResultResponse;

public interface VerifyCodeHandler {

    interface VerifyCodeResultListener {
        /**
         * A null response means the request itself failed.
         */
        void onCheckResult(@Nullable VerifyCodeResultResponse resp);

        void onSendResult(@Nullable VerifyCodeResultResponse resp);
    }

    void sendCode(SecurityCodeInfo codeInfo);

    void checkCode(SecurityCodeInfo codeInfo);
}

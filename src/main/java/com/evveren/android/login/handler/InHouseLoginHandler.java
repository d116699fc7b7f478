/*
 * Runs the in-house SMS verification screen as one LoginHandler. startLogin opens
 * InHouseVerifyActivity for a result and tags it with the inHouse login value.
 * handleActivityResult then claims only that request's result and passes the returned auth code to
 * the listener. Each outcome other than success goes to onCancel, never to onError.
 */
package com.evveren.android.login.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evveren.android.R;
import com.evveren.android.login.LoginType;
import com.evveren.android.mvp.smsverify.InHouseVerifyActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InHouseLoginHandler implements LoginHandler {
    private static final Logger logger = LoggerFactory.getLogger(InHouseLoginHandler.class);
    private LoginResultListener listener;

    public InHouseLoginHandler(LoginResultListener l) {
        this.listener = l;
    }

    @Override
    public void startLogin(Activity activity) {
        Intent intent = new Intent(activity, InHouseVerifyActivity.class);
        intent.putExtra("login_type", LoginType.inHouse.toValue());
        // The request code 101 must match the check in handleActivityResult, or the result will be
        // ignored here.
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_left);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for other request codes so the result is left for whatever else handles
        // it; true means this handler consumed it.
        if (requestCode != 101) {
            return false;
        }

        if (resultCode != Activity.RESULT_OK || data == null) {
            logger.warn("inHouse login failed");
            listener.onCancel();
        } else {
            String authCode = data.getStringExtra("data");
            // A result that comes back OK but has a null or empty "data" extra counts as
            // cancelled, not as success.
            if (!TextUtils.isEmpty(authCode)) {
                listener.onSuccess(authCode, LoginType.inHouse);
            } else {
                logger.warn("inHouse login failed");
                listener.onCancel();
            }
        }

        return true;
    }
}

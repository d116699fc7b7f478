/*
 * Contract shared by the login handlers: start a login from an Activity, then report the outcome
 * through LoginResultListener.
 */
package com.evveren.android.login.handler;

import android.app.Activity;
import android.content.Intent;

import com.evveren.android.login.LoginType;

public interface LoginHandler {

    interface LoginResultListener {
        void onSuccess(String token, LoginType type);

        void onCancel();

        void onError();
    }

    void startLogin(Activity activity);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}

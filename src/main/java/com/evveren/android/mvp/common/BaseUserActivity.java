package com.evveren.android.mvp.common;

import android.os.Bundle;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;

/**
 * Base of the screens that take payments or host the match flow. It loads the signed-in user when
 * created; getCurrentUser() is null until that load is done, or when nobody is signed in.
 */
public abstract class BaseUserActivity extends CommonActivity {

    private OldUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    public OldUser getCurrentUser() {
        return currentUser;
    }

    /** Whether a touch outside the window finishes the screen. */
    protected void enableAutoCancel(boolean enable) {
        setFinishOnTouchOutside(enable);
    }

    /** A top-bar message; see showCommonTopBar. */
    public void showCommonTopBarWithoutCurrent(int type, String message, int durationMs) {
        showCommonTopBar(type, message, durationMs);
    }
}

package com.evveren.android.mvp.common;

/**
 * Base of the ordinary full screens.
 */
public abstract class CommonActivity extends BaseActivity {

    /** A top-bar notice; see showCommonTopBar. */
    public void showToast(int type, String message, int durationMs) {
        showCommonTopBar(type, message, durationMs);
    }
}

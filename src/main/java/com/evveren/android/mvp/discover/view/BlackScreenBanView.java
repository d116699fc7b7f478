/*
 * Holds a ban notice's root view, text view and countdown timer. destroy() hides the root through
 * hide(), drops the root reference, then cancels any timer.
 */
package com.evveren.android.mvp.discover.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlackScreenBanView implements DestroyableView {

    private static final Logger LOGGER = LoggerFactory.getLogger(BlackScreenBanView.class);
    /**
     * Assigned by BlackScreenBanView_ViewBinding from black_screen_banned_tv.
     */
    TextView mBlackScreenBannedTextView;
    private View mRootView;
    private CountDownTimer mBanTimer;

    public void hide() {
        // A null root makes hide() do nothing, so calling it after destroy() is harmless.
        if (mRootView != null)
            mRootView.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        hide();
        mRootView = null;
        if (mBanTimer != null)
            mBanTimer.cancel();
    }
}

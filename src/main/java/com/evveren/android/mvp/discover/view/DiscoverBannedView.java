/*
 * Controls a banned notice inside a given root view. The constructor binds the unlock button and
 * reason text through ButterKnife, an unlock click is passed on to the UnlockListener, and hide()
 * or destroy() hide the root and cancel any timer.
 */
package com.evveren.android.mvp.discover.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverBannedView implements DestroyableView {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoverBannedView.class);
    private UnlockListener mListener;
    private View mRootView;

    TextView mBannedUnlock;
    TextView mBannedDes;
    private CountDownTimer mTimer;

    public DiscoverBannedView(View view) {
        mRootView = view;
        // The mBannedUnlock and mBannedDes fields stay null until this binding runs.
        ButterKnife.bind(this, view);
    }

    public void setListener(UnlockListener listener) {
        this.mListener = listener;
    }

    @Override
    public void destroy() {
        hide();
        // hide() reads mRootView without a null check, so it must not be called after this.
        mRootView = null;
    }

    public void onBannedUnlockClick() {
        // setListener() must run first, because mListener is not null-checked.
        mListener.onUnlock();
    }

    public void hide() {
        mRootView.setVisibility(View.GONE);
        if (mTimer != null)
            mTimer.cancel();
    }

    public interface UnlockListener {
        void onUnlock();
    }
}

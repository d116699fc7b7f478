/*
 * Holds the match screen's views and resets them. clearMatch() empties and hides the matched-user
 * container and hides the self view and the loading view. destroy() only runs clearMatch(), and a
 * next-round click hides its button.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.FrameLayout;

import com.evveren.android.data.GameMatchToJSMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GameMatchView implements DestroyableView {
    private static final Logger LOGGER = LoggerFactory.getLogger(GameMatchView.class);

    FrameLayout mMatchUserView;
    FrameLayout mSelfView;
    View mNextRoundView;
    View mVideoContent;
    View mMainContent;

    DiscoverPointLoadingView mLoadingPointView;
    View mLoadingView;


    public void clearMatch() {
        // A null mMatchUserView is taken to mean unbound, so the method does nothing.
        if (mMatchUserView == null) return;

        mMatchUserView.removeAllViews();
        mMatchUserView.setVisibility(View.GONE);
        mSelfView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {

        clearMatch();
    }

    public void onNextRoundClick() {
        mNextRoundView.setVisibility(View.GONE);
        new GameMatchToJSMode().setAction("NEXT_ROUND");
    }
}

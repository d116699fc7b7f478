/*
 * Declares the views that NewMatchUserView_ViewBinding fills and the click handlers that binding
 * wires to them, including onReactionClick for the reaction button; destroy releases nothing.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.slf4j.LoggerFactory;

// Every click handler fails with a NullPointerException.
public class NewMatchUserView implements DestroyableView {
    final static org.slf4j.Logger logger = LoggerFactory
            .getLogger(MatchUserViewHolla.class);

    View mTurnCameraBtn;

    View mSendMessageBtn;

    /**
     * Typed as ImageView; the binding casts report_btn to this class, as it does for the
     * add-friend and reaction buttons.
     */
    ImageView mReportBtn;

    ImageView mAddFriendBtn;

    ImageView mReactionBtn;

    View mMatchUserReactionContent;

    TextView mMatchUserLikeTip;

    LottieAnimationView mSendGiftSuccessView;

    RecyclerView mChatMessagesView;

    public void onReportUser() {
        throw null;
    }

    public void onLikeRequestClick() {
        throw null;
    }

    public void onSendMsgClick() {
        throw null;
    }

    public void onReactionJoyClick() {
        throw null;
    }

    public void onReactionClapClick() {
        throw null;
    }

    public void onReactionHeartClick() {
        throw null;
    }

    public void onReactionFistClick() {
        throw null;
    }

    public void onReactionClick() {
        throw null;
    }

    /**
     * The class holds no handler, runnable or listener, so there is nothing to cancel or clear.
     */
    @Override
    public void destroy() {

    }
}

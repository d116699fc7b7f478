/*
 * Holds the text views of a score panel (count, like, talent, chat, friend and gift) and the
 * panel's content view, all bound by id; destroy() has nothing to release.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evveren.android.R;

public class MatchScoreView implements DestroyableView {
    @BindView(R.id.score_count)
    TextView mScoreCount;
    @BindView(R.id.score_like)
    TextView mScoreLikeView;
    @BindView(R.id.score_talent)
    TextView mScoreTalentView;
    @BindView(R.id.score_chat)
    TextView mScoreChatView;
    @BindView(R.id.score_friend)
    TextView mScoreFriendView;
    @BindView(R.id.score_gift)
    TextView mScoreGiftView;

    @BindView(R.id.score_content)
    View mContentView;

    @Override
    public void destroy() {
    }
}

/*
 * Connects a MatchScoreView to its layout by finding six required TextViews and the content view
 * by id. None of them gets a listener, so unbind() only nulls the fields, and a second unbind()
 * throws IllegalStateException.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchScoreView_ViewBinding implements Unbinder {
  private MatchScoreView target;

  public MatchScoreView_ViewBinding(MatchScoreView target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, fails here with an exception naming the
    // quoted field.
    target.mScoreCount = Utils.findRequiredViewAsType(source, R.id.score_count, "field 'mScoreCount'", TextView.class);
    target.mScoreLikeView = Utils.findRequiredViewAsType(source, R.id.score_like, "field 'mScoreLikeView'", TextView.class);
    target.mScoreTalentView = Utils.findRequiredViewAsType(source, R.id.score_talent, "field 'mScoreTalentView'", TextView.class);
    target.mScoreChatView = Utils.findRequiredViewAsType(source, R.id.score_chat, "field 'mScoreChatView'", TextView.class);
    target.mScoreFriendView = Utils.findRequiredViewAsType(source, R.id.score_friend, "field 'mScoreFriendView'", TextView.class);
    target.mScoreGiftView = Utils.findRequiredViewAsType(source, R.id.score_gift, "field 'mScoreGiftView'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.score_content, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    MatchScoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreCount = null;
    target.mScoreLikeView = null;
    target.mScoreTalentView = null;
    target.mScoreChatView = null;
    target.mScoreFriendView = null;
    target.mScoreGiftView = null;
    target.mContentView = null;
  }
}

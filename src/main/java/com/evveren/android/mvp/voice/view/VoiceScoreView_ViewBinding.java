/*
 * Binds the six text rows and the content view of VoiceScoreView by id, and unbind clears those
 * same fields again.
 */
package com.evveren.android.mvp.voice.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VoiceScoreView_ViewBinding implements Unbinder {
  private VoiceScoreView target;

  /**
   * Each lookup fails with the quoted field description if its id is missing from the source view
   * or the view is not a TextView.
   */
  public VoiceScoreView_ViewBinding(VoiceScoreView target, View source) {
    this.target = target;

    target.mScoreCount = Utils.findRequiredViewAsType(source, R.id.score_count, "field 'mScoreCount'", TextView.class);
    target.mScoreLikeView = Utils.findRequiredViewAsType(source, R.id.score_like_view, "field 'mScoreLikeView'", TextView.class);
    target.mScoreTalentView = Utils.findRequiredViewAsType(source, R.id.score_talent_view, "field 'mScoreTalentView'", TextView.class);
    target.mScoreChatView = Utils.findRequiredViewAsType(source, R.id.score_chat_view, "field 'mScoreChatView'", TextView.class);
    target.mScoreFriendView = Utils.findRequiredViewAsType(source, R.id.score_friend_view, "field 'mScoreFriendView'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.voice_score_view_content, "field 'mContentView'");
    target.mScoreGiftView = Utils.findRequiredViewAsType(source, R.id.score_gift_view, "field 'mScoreGiftView'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceScoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreCount = null;
    target.mScoreLikeView = null;
    target.mScoreTalentView = null;
    target.mScoreChatView = null;
    target.mScoreFriendView = null;
    target.mContentView = null;
    target.mScoreGiftView = null;
  }
}

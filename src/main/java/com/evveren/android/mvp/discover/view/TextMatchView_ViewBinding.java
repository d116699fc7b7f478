/*
 * Looks up the six view fields of a TextMatchView in source by id, casting the FrameLayout and
 * RecyclerView ones, and nulls all of them on unbind. No listeners are installed, so unbind only
 * clears fields, and it throws if it is called twice.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class TextMatchView_ViewBinding implements Unbinder {
  private TextMatchView target;

  public TextMatchView_ViewBinding(TextMatchView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, so the layout must contain all six
    // views.
    target.mVideoContent = Utils.findRequiredView(source, R.id.video_content, "field 'mVideoContent'");
    target.mMatchUserView = Utils.findRequiredViewAsType(source, R.id.match_user_view, "field 'mMatchUserView'", FrameLayout.class);
    target.mSelfView = Utils.findRequiredViewAsType(source, R.id.self_view, "field 'mSelfView'", FrameLayout.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", RecyclerView.class);
    target.mNoMessageView = Utils.findRequiredView(source, R.id.no_message_view, "field 'mNoMessageView'");
    target.mMatchContent = Utils.findRequiredView(source, R.id.match_content, "field 'mMatchContent'");
  }

  @Override
  public void unbind() {
    TextMatchView target = this.target;
    // target is nulled on the first unbind, so a repeated call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoContent = null;
    target.mMatchUserView = null;
    target.mSelfView = null;
    target.mMessageView = null;
    target.mNoMessageView = null;
    target.mMatchContent = null;
  }
}

package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;

/**
 * Binds the text, typing container and dot loader of a received-message row. a() nulls them and
 * works only once; a second call throws IllegalStateException.
 */
public class TextModeAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
  private TextModeAdapter.ReceiveMessageViewHolder target;

  public TextModeAdapter$ReceiveMessageViewHolder_ViewBinding(
      TextModeAdapter.ReceiveMessageViewHolder target, View view) {
    this.target = target;

    target.mSendContent = b_2.b(view,
        2131298351, "field 'mSendContent'", TextView.class);
    target.mTypingContent = b_2.a(view,
        2131297579, "field 'mTypingContent'");
    target.mTypingLoading = b_2.b(view,
        2131297373, "field 'mTypingLoading'", DiscoverPointLoadingView.class);
  }

  @Override
  public void a() {
    TextModeAdapter.ReceiveMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendContent = null;
    target.mTypingContent = null;
    target.mTypingLoading = null;
  }
}

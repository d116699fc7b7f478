package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

/**
 * Binds mSendContent for a sent-message row, using a different id from the received row's text
 * view. unbind() may run only once.
 */
public class TextModeAdapter$SendMessageViewHolder_ViewBinding implements Unbinder {
  private TextModeAdapter.SendMessageViewHolder target;

  public TextModeAdapter$SendMessageViewHolder_ViewBinding(
      TextModeAdapter.SendMessageViewHolder target, View view) {
    this.target = target;

    target.mSendContent = Utils.findRequiredViewAsType(view,
        R.id.tv_recycle_text_message_send_content, "field 'mSendContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TextModeAdapter.SendMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendContent = null;
  }
}

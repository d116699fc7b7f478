/*
 * Wires MessageViewHolder to its item layout in the Butter Knife pattern. The constructor looks
 * each view up by id under the source view and assigns it to the holder's fields. unbind nulls
 * those fields and clears the target, so each binding instance can be unbound once.
 */
package com.evveren.android.widget.roomchat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessagesAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.MessageViewHolder target;

  public MessagesAdapter$MessageViewHolder_ViewBinding(
      MessagesAdapter.MessageViewHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw when the id is absent, naming the field in the
    // message. The typed variant also checks the view's class.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mRawText = Utils.findRequiredViewAsType(source, R.id.message_raw, "field 'mRawText'", TextView.class);
    target.mTranslatedText = Utils.findRequiredViewAsType(source, R.id.message_translated, "field 'mTranslatedText'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    MessagesAdapter.MessageViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mRawText = null;
    target.mTranslatedText = null;
    target.mDivider = null;
  }
}

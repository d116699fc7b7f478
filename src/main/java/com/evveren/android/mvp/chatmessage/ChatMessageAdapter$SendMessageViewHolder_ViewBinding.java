/*
 * Wires ChatMessageAdapter.SendMessageViewHolder to the sent-message layout. The constructor
 * resolves four views by id from the source view into the holder's fields, and unbind sets them to
 * null along with the stored target.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class ChatMessageAdapter$SendMessageViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.SendMessageViewHolder target;

  public ChatMessageAdapter$SendMessageViewHolder_ViewBinding(ChatMessageAdapter.SendMessageViewHolder target,
      View source) {
    this.target = target;

    // mSendLayout is looked up as RelativeLayout to match the field's declared type, so a view of
    // another class at this id makes the lookup throw.
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'mSendLayout'", RelativeLayout.class);
    target.mSendContent = Utils.findRequiredViewAsType(source, R.id.sendContent, "field 'mSendContent'", TextView.class);
    target.mSendTime = Utils.findRequiredViewAsType(source, R.id.sendTime, "field 'mSendTime'", TextView.class);
    target.mVideoIcon = Utils.findRequiredView(source, R.id.videoIcon, "field 'mVideoIcon'");
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.SendMessageViewHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendLayout = null;
    target.mSendContent = null;
    target.mSendTime = null;
    target.mVideoIcon = null;
  }
}

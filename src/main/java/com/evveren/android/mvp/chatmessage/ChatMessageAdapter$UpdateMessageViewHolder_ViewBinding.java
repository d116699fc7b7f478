/*
 * Wires ChatMessageAdapter.UpdateMessageViewHolder to its layout. The constructor resolves three
 * views by id from the source view into the holder's fields, and unbind sets them and the stored
 * target to null.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class ChatMessageAdapter$UpdateMessageViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.UpdateMessageViewHolder target;

  public ChatMessageAdapter$UpdateMessageViewHolder_ViewBinding(
      ChatMessageAdapter.UpdateMessageViewHolder target, View source) {
    this.target = target;

    // mUpdateView stays a plain View because bind only sets its margins.
    target.mUpdateView = Utils.findRequiredView(source, R.id.updateView, "field 'mUpdateView'");
    target.mUpdateContent = Utils.findRequiredViewAsType(source, R.id.updateContent, "field 'mUpdateContent'", TextView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.updateTime, "field 'mUpdateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.UpdateMessageViewHolder target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateView = null;
    target.mUpdateContent = null;
    target.mUpdateTime = null;
  }
}

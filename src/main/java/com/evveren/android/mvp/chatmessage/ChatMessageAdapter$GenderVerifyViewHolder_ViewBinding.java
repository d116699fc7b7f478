/*
 * Wires ChatMessageAdapter.GenderVerifyViewHolder to its row layout. The constructor resolves four
 * views by id from the source view and writes them into the holder's fields, and unbind sets those
 * fields back to null. findRequiredView throws when an id is absent from the layout, and the
 * AsType variant also checks the view's class.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class ChatMessageAdapter$GenderVerifyViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.GenderVerifyViewHolder target;

  public ChatMessageAdapter$GenderVerifyViewHolder_ViewBinding(ChatMessageAdapter.GenderVerifyViewHolder target,
      View source) {
    this.target = target;

    target.mVerifyContent = Utils.findRequiredView(source, R.id.verifyContent, "field 'mVerifyContent'");
    target.mVerifyDes = Utils.findRequiredViewAsType(source, R.id.verifyDes, "field 'mVerifyDes'", TextView.class);
    target.mVerifyOptionBar = Utils.findRequiredView(source, R.id.verifyOptionBar, "field 'mVerifyOptionBar'");
    target.mVerifyOptionBarText = Utils.findRequiredViewAsType(source, R.id.verifyOptionBarText, "field 'mVerifyOptionBarText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.GenderVerifyViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyContent = null;
    target.mVerifyDes = null;
    target.mVerifyOptionBar = null;
    target.mVerifyOptionBarText = null;
  }
}

/*
 * Wires ChatMessageAdapter.RedirectMessageViewHolder to its layout. The constructor resolves six
 * views by id from the source view into the holder's fields, and unbind sets them and the stored
 * target to null. The ids carry a redirect prefix while the holder fields use shorter names, so
 * each error string names the field, not the id.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class ChatMessageAdapter$RedirectMessageViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.RedirectMessageViewHolder target;

  public ChatMessageAdapter$RedirectMessageViewHolder_ViewBinding(
      ChatMessageAdapter.RedirectMessageViewHolder target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredView(source, R.id.redirectContent, "field 'mContent'");
    target.mTime = Utils.findRequiredViewAsType(source, R.id.redirectTime, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.redirectTitle, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.redirectDes, "field 'mDes'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.redirectCount, "field 'mCount'", TextView.class);
    // The button stays a plain View because bind only attaches a click listener to it.
    target.mRedirectBtn = Utils.findRequiredView(source, R.id.redirectBtn, "field 'mRedirectBtn'");
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.RedirectMessageViewHolder target = this.target;
    // Throws on a repeated unbind, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTime = null;
    target.mTitle = null;
    target.mDes = null;
    target.mCount = null;
    target.mRedirectBtn = null;
  }
}

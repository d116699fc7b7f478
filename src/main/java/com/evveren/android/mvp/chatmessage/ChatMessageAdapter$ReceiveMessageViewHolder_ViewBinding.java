/*
 * Wires ChatMessageAdapter.ReceiveMessageViewHolder to the received-message layout. The
 * constructor resolves nine views by id from the source view and writes them into the holder's
 * fields, and unbind sets the same nine fields and the stored target to null. The holder's bind
 * reads these fields, so an id missing from the layout stops construction with an exception
 * instead of failing later in bind.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;

public class ChatMessageAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.ReceiveMessageViewHolder target;

  public ChatMessageAdapter$ReceiveMessageViewHolder_ViewBinding(ChatMessageAdapter.ReceiveMessageViewHolder target,
      View source) {
    this.target = target;

    // The layout and the text container stay plain View because bind only changes their margins,
    // width and visibility.
    target.mReceiveLayout = Utils.findRequiredView(source, R.id.receiveLayout, "field 'mReceiveLayout'");
    target.mReceiveText = Utils.findRequiredView(source, R.id.receiveText, "field 'mReceiveText'");
    target.mReceiveTime = Utils.findRequiredViewAsType(source, R.id.receiveTime, "field 'mReceiveTime'", TextView.class);
    target.mReceiveContent = Utils.findRequiredViewAsType(source, R.id.receiveContent, "field 'mReceiveContent'", TextView.class);
    target.mTranslationDivider = Utils.findRequiredView(source, R.id.translationDivider, "field 'mTranslationDivider'");
    target.mTranslationText = Utils.findRequiredViewAsType(source, R.id.translationText, "field 'mTranslationText'", TextView.class);
    // The translation spinner is typed as LottieAnimationView because the holder calls
    // playAnimation on it.
    target.mTranslationLoading = Utils.findRequiredViewAsType(source, R.id.translationLoading, "field 'mTranslationLoading'", LottieAnimationView.class);
    target.mVideoIcon = Utils.findRequiredView(source, R.id.videoIcon, "field 'mVideoIcon'");
    target.mTranslationIcon = Utils.findRequiredView(source, R.id.translationIcon, "field 'mTranslationIcon'");
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.ReceiveMessageViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiveLayout = null;
    target.mReceiveText = null;
    target.mReceiveTime = null;
    target.mReceiveContent = null;
    target.mTranslationDivider = null;
    target.mTranslationText = null;
    target.mTranslationLoading = null;
    target.mVideoIcon = null;
    target.mTranslationIcon = null;
  }
}

/*
 * Shows an incoming video call banner. The constructor binds the text and accept area through
 * ButterKnife, bindConversation fills in the caller's name, show and hide toggle visibility, and
 * an accept click goes to the registered AcceptListener.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.util.ResourceUtils;

public class ReceivedVideoCallView implements DestroyableView {

  TextView mReceiveText;
  private AcceptListener listener;
  private View rootView;

  public ReceivedVideoCallView(View v) {
    this.rootView = v;
    ButterKnife.bind(this, rootView);
  }

  public void setListener(AcceptListener listener) {
    this.listener = listener;
  }

  public void show() {
    rootView.setVisibility(View.VISIBLE);
  }

  @Override
  public void destroy() {
    hide();
    this.rootView = null;
  }

  /**
   * setListener must be called before the accept area is clicked, since the listener is used
   * without a null check.
   */
  public void onAcceptClick() {
    listener.onAccept();
  }

  public void hide() {
    rootView.setVisibility(View.GONE);
  }

  public void bindConversation(CombinedConversationWrapper conversation) {
    mReceiveText.setText(ResourceUtils.getString(R.string.chat_video_recieving_call_text,
        new Object[]{conversation.getConversation().getUser().getAvailableName()}));
  }

  public interface AcceptListener {
    void onAccept();
  }
}

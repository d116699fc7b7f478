/*
 * Shows an outgoing video call notice with the same text resource as the toast version but with no
 * auto-hide. The constructor binds mRequestText through ButterKnife, bindConversation fills in the
 * relation user's available name, and visibility stays as show or hide last set it.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.util.ResourceUtils;

public class RequestedVideoCallView implements DestroyableView {
  TextView mRequestText;

  private View rootView;

  public RequestedVideoCallView(View v) {
    this.rootView = v;
    ButterKnife.bind(this, rootView);
  }

  public void hide() {
    rootView.setVisibility(View.GONE);
  }

  public void show() {
    rootView.setVisibility(View.VISIBLE);
  }

  @Override
  public void destroy() {
    this.hide();
    this.rootView = null;
  }

  public void bindConversation(CombinedConversationWrapper conversation) {
    mRequestText.setText(ResourceUtils.getString(R.string.chat_requested_video_call_toast_text,
      new Object[]{conversation.getRelationUser().getAvailableName()}));
  }

}

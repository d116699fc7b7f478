/*
 * Shows an outgoing video call notice that hides itself 3000 ms after the latest show; destroy
 * hides it, drops the root view and cancels the pending hide.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.util.ResourceUtils;

public class RequestedVideoCallToastView implements DestroyableView {
  private final Handler handler;
  TextView mRequestText;
  private View rootView;

  public RequestedVideoCallToastView(View v) {
    this.rootView = v;
    ButterKnife.bind(this, rootView);
    // The no-argument Handler posts to the constructing thread's Looper, which is where
    // hideRunnable will run.
    handler = new Handler();
  }

  public void show() {
    rootView.setVisibility(View.VISIBLE);
    // Removing first restarts the timer, e.g. shows at 0 s and 2 s hide the view at 5 s, not 3 s.
    handler.removeCallbacks(hideRunnable);
    handler.postDelayed(hideRunnable, 3000);
  }

  @Override
  public void destroy() {
    hide();
    this.rootView = null;
    if (handler != null) {
      handler.removeCallbacks(hideRunnable);
    }
  }

  public void hide() {
    rootView.setVisibility(View.GONE);
  }

  public void bindConversation(CombinedConversationWrapper conversation) {
    mRequestText.setText(ResourceUtils.getString(R.string.chat_requested_video_call_toast_text,
      new Object[]{conversation.getRelationUser().getAvailableName()}));
  }

  private Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      // Covers a hide that still runs after destroy has cleared rootView.
      if (rootView == null) return;
      rootView.setVisibility(View.GONE);
    }
  };
}

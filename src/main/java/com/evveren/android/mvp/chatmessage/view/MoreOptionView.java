/*
 * Holds the more-options panel's root, mute icon and text, and mute and unmatch containers, all
 * filled by MoreOptionView_ViewBinding, plus its click handlers; destroy releases nothing.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreOptionView implements DestroyableView {
  View mRootView;

  ImageView mMuteIcon;
  TextView mMuteText;

  LinearLayout mMuteWrapper;
  LinearLayout mUnmatchWrapper;

  public void onRootClick() {
    throw null;
  }

  public void onMuteClick() {
    throw null;
  }

  public void onUnmatcClick() {
    throw null;
  }

  public void onReportClick() {
    throw null;
  }

  @Override
  public void destroy() {
  }
}

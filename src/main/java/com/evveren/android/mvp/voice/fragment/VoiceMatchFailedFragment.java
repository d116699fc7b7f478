/*
 * Shows a match-failed message. onCreateView inflates the layout, binds the views, creates a
 * Handler on the current thread's looper and colours the text. onViewCreated then schedules the
 * text's entrance animation 150 ms later. The pending animation is cancelled when the view is
 * destroyed or when onVoiceClosed runs; onVoiceClosed also discards the runnable.
 */
package com.evveren.android.mvp.voice.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.util.ResourceUtils;

/**
 * 匹配失败
 */
public class VoiceMatchFailedFragment extends BaseVoiceFragment {

  TextView mMatchFailedText;
  View mMainContent;

  private Handler handler;
  private Runnable showTextRunnable = new Runnable() {
    @Override
    public void run() {
      // The runnable may fire after the views have been unbound, so it returns without animating
      // when mMatchFailedText is null.
      if (mMatchFailedText == null) {
        return;
      }
      AnimationHelper.getInstance().playEntranceAnimation(mMatchFailedText);
    }
  };

  @Override
  public void onDestroyView() {
    // Removes the pending animation so it cannot run against a destroyed view.
    handler.removeCallbacks(showTextRunnable);
    super.onDestroyView();
  }

  @Override
  public void onVoiceClosed() {
    if (handler != null) {
      handler.removeCallbacks(showTextRunnable);
    }
    showTextRunnable = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_voice_match_failed, container, false);
    ButterKnife.bind(this, view);
    handler = new Handler();
    mMatchFailedText.setTextColor(ResourceUtils.getColor(R.color.notification_message_tip));

    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    handler.postDelayed(showTextRunnable, 150);
  }


}

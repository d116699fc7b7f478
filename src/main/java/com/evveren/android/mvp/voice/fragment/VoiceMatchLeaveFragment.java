/*
 * Shows a leave message. setLeaveInfo stores an OldMatch and a host-leave flag, onCreateView
 * inflates the layout and colours the text view, and onViewCreated builds the message with
 * ResourceUtils.getMatchLeaveText and displays it.
 */
package com.evveren.android.mvp.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.OldMatch;
import com.evveren.android.util.ResourceUtils;

/**
 * 对方离开接听界面
 */
public class VoiceMatchLeaveFragment extends BaseVoiceFragment {

  TextView mTextView;
  View mMainContent;

  private OldMatch leaveMatch;
  private boolean isHostLeave;


  /**
   * Call this before the view is created, because onViewCreated reads these values. Without a
   * call, onViewCreated gets a null match and false.
   */
  public void setLeaveInfo(OldMatch leaveMatch, boolean isHostLeave) {
    this.leaveMatch = leaveMatch;
    this.isHostLeave = isHostLeave;
  }

  @Override
  public void onVoiceClosed() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_voice_match_leave, container, false);
    ButterKnife.bind(this, view);
    mTextView.setTextColor(ResourceUtils.getColor(R.color.notification_message_tip));
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {

    String text = ResourceUtils.getMatchLeaveText(isHostLeave, leaveMatch);
    mTextView.setText(text);
  }


}

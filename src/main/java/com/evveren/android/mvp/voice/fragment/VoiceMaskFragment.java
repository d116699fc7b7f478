/*
 * Shows a mask layout: onCreateView inflates fragment_voice_mask, binds mMaskBackground with
 * ButterKnife and sets that view's background to discover_bg.
 */
package com.evveren.android.mvp.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evveren.android.R;

public class VoiceMaskFragment extends VoiceBaseFragment {
  View mMaskBackground;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_voice_mask, container, false);
    ButterKnife.bind(this, view);

    // This must follow ButterKnife.bind, which is what fills mMaskBackground.
    mMaskBackground.setBackgroundResource(R.drawable.discover_bg);
    return view;
  }
}

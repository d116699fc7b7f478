/*
 * Base fragment that stores a VoiceFragment reference through a getter and setter, and gives
 * subclasses empty attach and detach hooks to override.
 */
package com.evveren.android.mvp.voice.fragment;

import com.evveren.android.mvp.common.BaseFragment;

public class VoiceBaseFragment extends BaseFragment {

  protected VoiceFragment voiceFragment;

  public VoiceFragment getVoiceFragment(){
    return voiceFragment;
  }
  public void setVoiceFragment(VoiceFragment voiceFragment){
    this.voiceFragment = voiceFragment;
  }
  public void onVoiceAttached() {

  }

  public void onVoiceDetached() {

  }
}

/*
 * Releases any Butter Knife binding a subclass stored in unbinder when its view is destroyed, and
 * tracks in isCreated whether state has been saved since the last resume.
 */
package com.evveren.android.mvp.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

public class BaseFragment extends Fragment {
  /**
   * Assigned by subclasses that bind views; if it stays null, there is nothing to unbind.
   */
  protected Unbinder unbinder;
  protected boolean isCreated;

  @Override
  public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // isCreated is true from onSaveInstanceState until the next onResume.
    isCreated = false;
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    isCreated = true;
    super.onSaveInstanceState(savedInstanceState);
  }

}

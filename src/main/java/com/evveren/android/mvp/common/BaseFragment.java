package com.evveren.android.mvp.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

public class BaseFragment extends Fragment {
  protected Unbinder unbinder;
  protected boolean isCreated;

  /**
   * Releases the view bindings before the superclass step; skipped when nothing was bound.
   */
  @Override
  public void A1() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.A1();
  }

  @Override
  public void D1() {
    super.D1();
    // isCreated is true from e until the next D1.
    isCreated = false;
  }

  @Override
  public void e(Bundle savedInstanceState) {
    isCreated = true;
    super.e(savedInstanceState);
  }

}

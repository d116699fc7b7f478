/*
 * Dialog fragment over the dialog_get_point layout whose only behaviour is closing itself when OK
 * is tapped; its view binding wires that tap.
 */
package com.evveren.android.mvp.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class PointDialog extends BaseDialogFragment {
  @Override
  protected int getLayoutId() {
    return R.layout.dialog_get_point;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    setShowsDialog(true);
    return rootView;
  }

  public void onOKClick() {
    // Lets the tap close the dialog even after the host's state is saved, where dismiss() would
    // throw.
    dismissAllowingStateLoss();
  }

}

/*
 * Shows a one-button friendship notice on top of BaseDialogFragment, with its layout taken from
 * getLayoutId. After the base class creates the view, the dialog is made touch-dismissible, and
 * the confirm button closes it through dismissInternal.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class NewFriendshipDialog extends BaseDialogFragment {

  private ChatFragmentView dialogPresenter;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_new_friendship;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setTouchDismissible(true);
    return view;
  }

  @Override
  protected boolean canDismiss() {
    // The presenter decides whether the dialog may close. Without a presenter the dialog may
    // always close.
    return dialogPresenter != null && dialogPresenter.isSavingState();
  }

  /**
   * Called from the confirm view's debounced click listener that the view binding attaches.
   */
  public void onConfirmClick() {
    dismissInternal();
  }
}

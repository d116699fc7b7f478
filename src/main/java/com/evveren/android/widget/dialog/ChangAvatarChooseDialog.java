/*
 * A fragment dialog using the BottomSheetWindowAnim window animation that offers change, add and
 * cancel choices. ChangAvatarChooseDialog_ViewBinding routes the three views to onChooseChange,
 * onChooseAdd and onCancelClick. Change and add notify the optional listener and then dismiss,
 * while cancel only dismisses. canDismiss defers to the listener.
 */
package com.evveren.android.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evveren.android.R;

import org.slf4j.LoggerFactory;

public class ChangAvatarChooseDialog extends BaseDialogFragment {

  private AvatarChooseListener listener;

  // Creates the class logger; the instance itself is not kept.
  static {
    LoggerFactory.getLogger(ChangAvatarChooseDialog.class);
  }

  public void setListener(AvatarChooseListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Setting windowAnimations on the window's attributes picks the enter and exit animation
    // style.
    dialog.getWindow().getAttributes().windowAnimations = R.style.BottomSheetWindowAnim;
    return dialog;
  }

  public void onCancelClick() {
    dismissSelf();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setTouchDismissible(true);
    return view;
  }

  public void onChooseChange() {
    if (listener != null) {
      listener.onChangeClicked();
    }
    dismissSelf();
  }

  public void onChooseAdd() {
    if (listener != null) {
      listener.onAddClicked();
    }
    dismissSelf();
  }

  @Override
  protected boolean canDismiss() {
    if (listener != null) {
      return listener.shouldInterceptBack();
    }
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_chang_avatar_choose;
  }

  public interface AvatarChooseListener {

    void onChangeClicked();

    void onAddClicked();

    boolean shouldInterceptBack();
  }
}

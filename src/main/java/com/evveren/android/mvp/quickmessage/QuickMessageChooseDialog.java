package com.evveren.android.mvp.quickmessage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.BaseDialogFragment;

/**
 * Dialog over the quick message list, entering and leaving with ChooseQuickMessageDialogAnim.
 */
public class QuickMessageChooseDialog extends BaseDialogFragment {

  RecyclerView mMessageList;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_choose_quick_message;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Touch dismissal is switched on after the base class has run its own view setup.
    setTouchDismissible(true);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  protected int getWindowAnimStyle() {
    return R.style.ChooseQuickMessageDialogAnim;
  }


  public void setOnMessageChooseListener(OnMessageChooseListener listener){

  }


  public interface OnMessageChooseListener {
    void onMessageChooseListener(String message);
  }
}

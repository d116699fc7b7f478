/*
 * Extends the report dialog so the two option rows swap places depending on whether the other user
 * is female. Clicks go to a ChoiceListener by the row's meaning, not its position. The row showing
 * report_block_anonymous triggers onPrimaryChoice, and the row showing report_more triggers
 * onSecondaryChoice. The lifecycle controller is paused when the view is created and resumed when
 * it is destroyed. setLifecycleController and setDialogPresenter must therefore be called before
 * the dialog shows.
 */
package com.evveren.android.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.ReportUserDialog;

public class ReportMatchUserDialog extends ReportUserDialog {

  public interface ChoiceListener {
    void onPrimaryChoice();

    void onSecondaryChoice();
  }

  private ChatFragmentView dialogPresenter;
  private MessageView lifecycleController;

  private ChoiceListener choiceListener;

  @Override
  public void onDestroyView() {
    // Resumes the paused controller and tells the presenter the dialog is gone; only then does the
    // base class tear down the view.
    lifecycleController.resumeMatch();
    if (dialogPresenter != null) {
      dialogPresenter.notifyDismissed();
    }
    super.onDestroyView();
  }

  public void setLifecycleController(MessageView lifecycleController) {
    this.lifecycleController = lifecycleController;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().setDimAmount(.9f);
    return dialog;
  }

  public void onAboveClick() {
    if (choiceListener == null) {
      return;
    }
    // A null otherUser counts as not female. Example: for a female user the above row reads
    // report_block_anonymous, so this click gives onPrimaryChoice.
    if (otherUser != null && otherUser.isFemale()) {
      choiceListener.onPrimaryChoice();
    } else {
      choiceListener.onSecondaryChoice();
    }
  }

  public void onBelowClick() {
    if (choiceListener == null) {
      return;
    }
    if (otherUser != null && otherUser.isFemale()) {
      choiceListener.onSecondaryChoice();
    } else {
      choiceListener.onPrimaryChoice();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Read without a null check, so setLifecycleController must have been called before the view
    // is created.
    lifecycleController.pause();
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // In both branches the error colour marks the block row and the darker colour marks the report
    // row.
    if (otherUser != null && otherUser.isFemale()) {
      mBelowText.setText(R.string.report_more);
      mAboveText.setText(R.string.report_block_anonymous);
      mBelowText.setTextColor(ResourceUtils.getColor(R.color.mountain_dark));
      mAboveText.setTextColor(ResourceUtils.getColor(R.color.error));
    } else {
      mAboveText.setText(R.string.report_more);
      mBelowText.setText(R.string.report_block_anonymous);
      mAboveText.setTextColor(ResourceUtils.getColor(R.color.mountain_dark));
      mBelowText.setTextColor(ResourceUtils.getColor(R.color.error));
    }
  }

  public void setDialogPresenter(ChatFragmentView dialogPresenter) {
    this.dialogPresenter = dialogPresenter;
  }

  @Override
  protected boolean canDismiss() {
    // dialogPresenter is read without a null check here, so it must be set before the base class
    // consults this method.
    return dialogPresenter.isSavingState();
  }

  public void setChoiceListener(ChoiceListener choiceListener) {
    this.choiceListener = choiceListener;
  }
}

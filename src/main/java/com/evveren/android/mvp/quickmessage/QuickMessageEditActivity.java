/*
 * Hosts quick-message editing. A sort list fragment is shown first, and editing an item hides it
 * behind an edit fragment placed on the back stack. The activity acts as the view for
 * QuickMessageEditPresenter: it forwards save, delete, move, edit and dirty-flag events from both
 * fragments to the presenter and passes the loaded list back to the sort fragment. Unsaved changes
 * make Back open a confirm dialog. The presenter is set at the end of onCreate, and several
 * methods use it without a null check.
 */
package com.evveren.android.mvp.quickmessage;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evveren.android.R;
import com.evveren.android.data.QuickMessageBean;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuickMessageEditActivity extends CommonActivity implements QuickMessageView,
    QuickMessageSortFragment.QuickMessageSortCallback , QuickMessageEditFragment.QuickMessageEditListener{

  private static final Logger log = LoggerFactory.getLogger("QuickMessageEditActivity");

  private QuickMessageEditContract presenter;

  private static final String SORT_FRAG_TAG = "SORT_FRAG_TAG";

  private static final String EDIT_FRAG_TAG = "EDIT_FRAG_TAG";

  private NewStyleBaseConfirmDialog confirmDialog;

  /**
   * Returns the fragment already added under the tag, or else a new instance not yet added.
   */
  private QuickMessageEditFragment getEditFragment() {
    QuickMessageEditFragment fragment = (QuickMessageEditFragment) getSupportFragmentManager().findFragmentByTag(EDIT_FRAG_TAG);
    return fragment != null ? fragment : new QuickMessageEditFragment();
  }

  private QuickMessageSortFragment getSortFragment() {
    QuickMessageSortFragment fragment = (QuickMessageSortFragment) getSupportFragmentManager().findFragmentByTag(SORT_FRAG_TAG);
    return fragment != null ? fragment : new QuickMessageSortFragment();
  }

  private void showConfirmDialog() {
    // The confirm dialog is created once and reused on later Back presses.
    if (confirmDialog == null) {
      confirmDialog = new NewStyleBaseConfirmDialog();
      confirmDialog.setCallback(new NewStyleBaseConfirmDialog.DefaultConfirmCallback() {
        @Override
        public boolean canConfirm() {
          // Calls the superclass back handling directly, bypassing this class's dirty check, and
          // then clears the changed flag.
          QuickMessageEditActivity.super.onBackPressed();
          if(presenter != null){presenter.setChanged(false);}
          return true;
        }
      });
    }

    confirmDialog.showDialog(getSupportFragmentManager());

  }

  @Override
  public void onViewReady() {
    if (presenter != null) {
      presenter.onStart();
    }
  }

  @Override
  public void showQuickMessages(List<QuickMessageBean> quickMessageList) {
    // This dismisses the loading indicator shown by saveMessage.
    dismissLoading();

    // The list is dropped unless the sort fragment is currently added under its tag.
    QuickMessageSortFragment fragment = (QuickMessageSortFragment) getSupportFragmentManager().findFragmentByTag(SORT_FRAG_TAG);
    if(fragment != null){
      fragment.showQuickMessages(quickMessageList);
    }
  }

  @Override
  public void saveMessage(String content) {
    showLoading();
    // The edit goes to the item recorded by onItemEdit through setEditingItem.
    presenter.updateEditingContent(content);
  }

  @Override
  public void setDirty(boolean changed) {
    presenter.setChanged(changed);
  }

  @Override
  public void onBackPressed() {
    // With unsaved changes, Back opens the confirm dialog and only leaves once it is confirmed.
    if (presenter.isChanged()) {
      showConfirmDialog();
    }
    else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quick_message_edit);
    // Added only on a fresh start. onSaveInstanceState empties the bundle, so a recreated activity
    // also gets here and builds a new sort fragment.
    if (savedInstanceState == null || savedInstanceState.isEmpty()) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.fl_activity_edit_quick_message_frag_container,
              getSortFragment(),
              SORT_FRAG_TAG)
          .commit();
    }
    // Set after the transaction, and before any later presenter-dependent calls such as
    // onBackPressed or setDirty.
    setPresenter(new QuickMessageEditPresenter(this, this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the presenter when the activity is destroyed.
    presenter.destroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing the bundle drops the saved fragment and view state, so the activity never restores
    // the old fragments after recreation.
    outState.clear();
  }

  @Override
  public void setPresenter(QuickMessageEditContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSaveRequested() {
    if (presenter != null) {
      presenter.saveQuickMessages();
    }
  }

  @Override
  public void onItemDelete(QuickMessageBean item) {
    if(presenter != null){
      presenter.deleteItem(item);
    }
  }

  @Override
  public void onItemEdit(QuickMessageBean item) {
    if(presenter == null){return;}
    // The item is recorded first, so that a later saveMessage updates this item. A null item still
    // reaches the presenter.
    presenter.setEditingItem(item);

    Fragment toFrag = getEditFragment();
    // With a null item no arguments are set, so the edit field starts empty.
    if(item != null){
      Bundle args = new Bundle();
      args.putString("quick_message", item.getContent());
      toFrag.setArguments(args);
    }
    // hide rather than replace keeps the sort fragment and its list alive. The back-stack entry
    // lets Back pop to it, using the last two animations in reverse.
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right)
        .hide(getSortFragment())
        .add(R.id.fl_activity_edit_quick_message_frag_container,
            toFrag,
            EDIT_FRAG_TAG)
        .addToBackStack((String) null)
        .commit();
  }

  @Override
  public void onItemMoved(int fromPosition, int toPosition) {
    if(presenter != null){
      presenter.moveItem(fromPosition, toPosition);
    }
  }
}

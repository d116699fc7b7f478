/*
 * Shows a list of match tags in a dimmed dialog and tracks which ones the user has selected,
 * keeping at most one selected tag per tag type. Selection changes arrive from the adapter
 * callback created in the constructor. That callback edits selectedTags and then passes it through
 * syncSelectedTags to drop duplicates. setTags must supply the list before any selection, since
 * the callback looks removed tags up in it. Closing by the back key or by a tap on the header
 * container dismisses the dialog and reports the selection twice, first as updated and then as
 * confirmed.
 */
package com.evveren.android.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.data.MatchTag;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.adapter.MatchTagAdapter;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagDialog extends BaseDialogFragment {

  public interface SelectionListener {
    void onTagsUpdated(List<MatchTag> tags);

    void onTagsConfirmed(List<MatchTag> tags);
  }

  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger(MatchTagDialog.class);

  RecyclerView mRecycleView;
  View mContentView;
  private SelectionListener selectionListener;
  private MatchTagAdapter adapter;
  private List<MatchTag> tags;
  private List<MatchTag> selectedTags = new ArrayList<>();
  private ChatFragmentView dialogPresenter;
  private MessageView lifecycleController;

  /**
   * Scratch set used only inside syncSelectedTags to collapse duplicate entries.
   */
  private Set<MatchTag> pendingTags = new HashSet<>();

  public MatchTagDialog() {
    // Keeps at most one selected tag per tag type
    adapter = new MatchTagAdapter(new MatchTagAdapter.MatchTagSelectListener() {
      @Override
      public void onTagSelected(boolean selected, MatchTag matchTag) {
        // Example: with A1 (type 1) and B2 (type 2) selected, choosing C1 removes A1, unchecks
        // A1's row if it is bound, and leaves B2 and C1 selected.
        if (selected) {
          if (selectedTags.size() > 0) {
            for (Iterator<MatchTag> iterator = selectedTags.listIterator(); iterator.hasNext();) {
              MatchTag tag = iterator.next();
              if (tag.getType() != matchTag.getType()) {
                continue;
              } else {
                iterator.remove();
              }

              // Only a tag that was just removed reaches this lookup, because tags of other types
              // skip ahead with continue.
              int index = tags.indexOf(tag);
              if (index >= 0) {
                MatchTagAdapter.MatchTagHolder holder = (MatchTagAdapter.MatchTagHolder) mRecycleView.findViewHolderForAdapterPosition(index);
                // A null holder means that row has no bound view right now, so there is nothing on
                // screen to uncheck.
                if (holder != null) {
                  holder.hideSelected();
                }
              }
            }
          }
          selectedTags.add(matchTag);
        } else {
          selectedTags.remove(matchTag);
        }
        syncSelectedTags(selectedTags);
      }
    });
  }

  /**
   * The tags to list, ordered by type as the adapter expects.
   */
  public void setTags(List<MatchTag> tags) {
    this.tags = tags;
    // The adapter is handed this dialog's own selectedTags list together with the full tag list.
    adapter.setTags(tags, selectedTags);
  }

  /**
   * Dismisses first and then reports the current selection as updated; the listener receives the
   * live selectedTags list itself.
   */
  private void getTagName() {
    dismissInternal();
    if (selectionListener != null) {
      selectionListener.onTagsUpdated(selectedTags);
    }
  }

  /**
   * Copies through a HashSet, so duplicates collapse by MatchTag equality and the resulting order
   * follows the set's iteration order, not selection order. Every caller passes this.selectedTags
   * itself. That works because its contents are copied into the set before the list is cleared.
   */
  private void syncSelectedTags(List<MatchTag> selectedTags) {
    pendingTags.clear();
    pendingTags.addAll(selectedTags);
    this.selectedTags.clear();
    this.selectedTags.addAll(pendingTags);
  }

  @Override
  protected void onCancelKeyPressed() {
    // Order matters here: onTagsUpdated sees the list before duplicates are removed, and
    // onTagsConfirmed sees it after.
    getTagName();
    syncSelectedTags(selectedTags);
    if (selectionListener != null) {
      selectionListener.onTagsConfirmed(selectedTags);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // 0.72f dims the content behind the dialog by 72 percent; the window animation comes from the
    // dialog_discover style.
    dialog.getWindow().setDimAmount(0.72f);
    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_discover;
    setCancelOnBack(true);
    return dialog;
  }


  public void onMatchTagContainerClicked(View view) {
    // Same close sequence as onCancelKeyPressed, reached from the header click that the view
    // binding wires up.
    getTagName();
    syncSelectedTags(selectedTags);
    if (selectionListener != null) {
      selectionListener.onTagsConfirmed(selectedTags);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // lifecycleController is paused when it is set.
    if (lifecycleController != null) {
      lifecycleController.pause();
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }


  @Override
  protected boolean canDismiss() {
    // True only when a presenter is set and reports that it is saving state; with no presenter the
    // result is false.
    return dialogPresenter != null && dialogPresenter.isSavingState();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_match_tag_list;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The top padding is a quarter of the screen height, truncated to int: on a 1920 pixel screen
    // the list starts 480 pixels down.
    mContentView.setPadding(0, (int) (ScreenUtils.getScreenHeight() * 0.25), 0, 0);

    mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter is created in the constructor, so attaching it here shows whatever setTags
    // supplied before the view existed.
    mRecycleView.setAdapter(adapter);
  }
}

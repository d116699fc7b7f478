/*
 * Binds the MatchTagDialog's RecyclerView and header container from the inflated layout, and
 * forwards debounced header clicks to onMatchTagContainerClicked. unbind clears both dialog
 * fields, detaches the click listener from the header kept in contentView, and throws if called a
 * second time.
 */
package com.evveren.android.mvp.discover.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchTagDialog_ViewBinding implements Unbinder {
  private MatchTagDialog target;

  private View contentView;

  public MatchTagDialog_ViewBinding(final MatchTagDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_search_filter, "field 'mRecycleView'", RecyclerView.class);
    // The header is both the mContentView field, whose top padding the dialog sets, and the click
    // target that closes the dialog.
    view = Utils.findRequiredView(source, R.id.ll_match_filter_header, "field 'mContentView' and method 'onMatchTagContainerClicked'");
    target.mContentView = view;
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchTagContainerClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchTagDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mContentView = null;

    contentView.setOnClickListener(null);
    contentView = null;
  }
}

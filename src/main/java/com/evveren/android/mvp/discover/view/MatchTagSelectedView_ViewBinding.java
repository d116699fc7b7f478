/*
 * Connects a MatchTagSelectedView to its layout: it binds the recycler and content views, wires a
 * debounced click on the content view to onMatchTagContainerClicked, and wires one on the back
 * view to onBackViewClicked. unbind() nulls both fields, detaches both listeners and throws if
 * called again.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchTagSelectedView_ViewBinding implements Unbinder {
  private MatchTagSelectedView target;

  private View contentView;
  private View backView;

  public MatchTagSelectedView_ViewBinding(final MatchTagSelectedView target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tag_select_content, "field 'mContentView' and method 'onMatchTagContainerClicked'");
    target.mContentView = view;
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to the handler as its argument.
        target.onMatchTagContainerClicked(p0);
      }
    });
    // The back view has no field in the target, only a click method, so the description names just
    // the method and the view is kept only for unbind().
    view = Utils.findRequiredView(source, R.id.backView, "method 'onBackViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MatchTagSelectedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mContentView = null;

    contentView.setOnClickListener(null);
    contentView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

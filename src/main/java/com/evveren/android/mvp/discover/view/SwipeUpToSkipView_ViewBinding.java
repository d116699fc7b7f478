/*
 * Fills the three view fields of a SwipeUpToSkipView from source by id and nulls them again on
 * unbind. No click listeners are attached, so unbind only has to clear fields.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.ShimmerFrameLayout;

public class SwipeUpToSkipView_ViewBinding implements Unbinder {
  private SwipeUpToSkipView target;

  public SwipeUpToSkipView_ViewBinding(SwipeUpToSkipView target, View source) {
    this.target = target;

    target.mSwipeSkipAfter = Utils.findRequiredView(source, R.id.swipe_skip_after, "field 'mSwipeSkipAfter'");
    // findRequiredViewAsType also casts the view it finds, and it fails if the element with that
    // id is not a ShimmerFrameLayout.
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipe_shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mSwipeSkipBefore = Utils.findRequiredViewAsType(source, R.id.swipe_skip_before, "field 'mSwipeSkipBefore'", TextView.class);
  }

  @Override
  public void unbind() {
    SwipeUpToSkipView target = this.target;
    // The first unbind nulls target, so a second call throws here and does not touch fields it
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeSkipAfter = null;
    target.mShimmerFrameLayout = null;
    target.mSwipeSkipBefore = null;
  }
}

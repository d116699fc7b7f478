/*
 * Holds the swipe-to-skip hint views for the binding to fill, and its destroy releases nothing.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.widget.ShimmerFrameLayout;

public class SwipeUpToSkipView implements DestroyableView {

  View mSwipeSkipAfter;
  ShimmerFrameLayout mShimmerFrameLayout;
  TextView mSwipeSkipBefore;


  @Override
  public void destroy() {

  }
}

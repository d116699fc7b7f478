/*
 * Connects the fragment's view fields and click handler to views in the inflated layout, and
 * undoes that on unbind. The constructor looks up required views by id, writes them into the
 * fragment and attaches a debouncing listener that forwards taps to onBuyClick. unbind nulls those
 * fields and detaches the listener.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchLoadingFragment_ViewBinding implements Unbinder {
  private MatchLoadingFragment target;

  private View onBuyClickView;

  public MatchLoadingFragment_ViewBinding(final MatchLoadingFragment target, View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'mTipView'", TextView.class);
    target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy, "field 'mBuyBtn'", TextView.class);
    target.mMainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
    // The click goes on this view, not on the buy view bound above, so onBuyClick fires for taps
    // anywhere on it.
    view = Utils.findRequiredView(source, R.id.ll_discover_loading_tip, "method 'onBuyClick'");
    // Kept so unbind can detach the listener.
    onBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MatchLoadingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mBuyBtn = null;
    // With these null, tipRotator and showTip return early and stop touching views.
    target.mMainContent = null;

    onBuyClickView.setOnClickListener(null);
    onBuyClickView = null;
  }
}

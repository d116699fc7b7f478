/*
 * Connects a TabView to its inflated child views. The constructor looks up each view by id inside
 * the source view and stores it in the matching TabView field, and unbind clears those fields
 * again. TabView's init creates it through ButterKnife.bind right after inflating the layout.
 */
package com.evveren.android.widget.swipecard.swipe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class TabView_ViewBinding implements Unbinder {
  private TabView target;

  public TabView_ViewBinding(TabView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent or the
    // view has a different type.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mButtonLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mButtonLeft'", FrameLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mButtonRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mButtonRight'", FrameLayout.class);
    target.mDotLeft = Utils.findRequiredView(source, R.id.dot_left, "field 'mDotLeft'");
    target.mDotRight = Utils.findRequiredView(source, R.id.dot_right, "field 'mDotRight'");
    target.mTabWrapper = Utils.findRequiredView(source, R.id.tab_wrapper, "field 'mTabWrapper'");
  }

  @Override
  public void unbind() {
    TabView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the buttons set to null, TabView.onDraw returns before drawing anything.
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mButtonLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mButtonRight = null;
    target.mDotLeft = null;
    target.mDotRight = null;
    target.mTabWrapper = null;
  }
}

/*
 * Binds WallFragment's title bar and grid fields to views found by id in the inflated layout, and
 * clears them on unbind. A missing or wrongly typed view makes the lookup throw. A second unbind
 * throws because the target is dropped first.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.wall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public  class WallFragment_ViewBinding implements Unbinder {
  private  WallFragment target;

  @UiThread
  public WallFragment_ViewBinding( WallFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", CustomTitleView.class);
    target.mGoddessGrid = Utils.findRequiredViewAsType(source, R.id.goddess_grid, "field 'mGoddessGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
     WallFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first turns any repeated unbind into the IllegalStateException above.
    this.target = null;

    target.mTitle = null;
    target.mGoddessGrid = null;
  }
}

/*
 * Binds GreetingActivity's title view and recycler view from the layout by id, failing at once if
 * either is missing, and clears both fields on unbind.
 */
package com.evveren.android.mvp.greeting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class GreetingActivity_ViewBinding implements Unbinder {
  private GreetingActivity target;

  public GreetingActivity_ViewBinding(GreetingActivity target, View source) {
    this.target = target;

    target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mCustomTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GreetingActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitleView = null;
    target.mRecyclerView = null;
  }
}

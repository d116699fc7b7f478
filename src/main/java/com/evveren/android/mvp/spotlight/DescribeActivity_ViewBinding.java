/*
 * Looks up the title bar in DescribeActivity's layout by id and assigns it to the activity; unbind
 * clears it again and throws if called a second time.
 */
package com.evveren.android.mvp.spotlight;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class DescribeActivity_ViewBinding implements Unbinder {
  private DescribeActivity target;

  public DescribeActivity_ViewBinding(DescribeActivity target, View source) {
    this.target = target;

    // Throws if custom_title is missing from the layout.
    target.mCustomTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'mCustomTitle'", CustomTitleView.class);
  }

  @Override
  public void unbind() {
    DescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitle = null;
  }
}

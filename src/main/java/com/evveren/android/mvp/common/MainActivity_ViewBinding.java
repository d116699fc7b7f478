/*
 * Binds MainActivity's views for Butter Knife: the constructor looks up the pager and separator
 * line in source and assigns them to the activity's fields. unbind nulls both fields and throws
 * IllegalStateException if called a second time.
 */
package com.evveren.android.mvp.common;

import android.view.View;

import butterknife.Unbinder;

import com.evveren.android.R;
import com.evveren.android.view.HorizontalViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", HorizontalViewPager.class);
    target.mSeperateLine = butterknife.internal.Utils.findRequiredView(source, R.id.seperate_line, "field 'mSeperateLine'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above
    // instead of touching the activity.
    this.target = null;

    target.mViewPager = null;
    target.mSeperateLine = null;
  }
}

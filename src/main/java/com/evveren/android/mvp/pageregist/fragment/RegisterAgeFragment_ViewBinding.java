/*
 * Assigns the age page's wheel, next button, tips text and tips icon to the fragment's fields, and
 * routes next-button taps through a debouncing listener to onNextClick. unbind nulls those fields,
 * which is why the fragment's delayed code checks for null. A second unbind throws.
 */
package com.evveren.android.mvp.pageregist.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.pickview.lib.WheelView;

public class RegisterAgeFragment_ViewBinding implements Unbinder {
  private RegisterAgeFragment target;

  private View nextButton;

  public RegisterAgeFragment_ViewBinding(final RegisterAgeFragment target, View source) {
    this.target = target;

    View view;
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'mWheelView'", WheelView.class);
    // The description names both the field and the click method, so a missing next_btn id produces
    // an error that names both uses.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = view;
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.register_tips, "field 'mTipsText'", TextView.class);
    target.mTipsIcon = Utils.findRequiredView(source, R.id.register_dot_icon, "field 'mTipsIcon'");
  }

  @Override
  public void unbind() {
    RegisterAgeFragment target = this.target;
    // Reading the target into a local first lets the fields be cleared after the binding's own
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;
    target.mNextBtn = null;
    target.mTipsText = null;
    target.mTipsIcon = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}

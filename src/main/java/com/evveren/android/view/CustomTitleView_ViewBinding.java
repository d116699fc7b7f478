/*
 * Connects a CustomTitleView to its inflated layout. The constructor finds the title text and the
 * two side buttons by id, stores them in the target's fields, and sends clicks on the buttons to
 * onLeftBtnClicked and onRightBtnClicked. unbind undoes this by clearing those fields and both
 * click listeners, and it may run only once per binding.
 */
package com.evveren.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class CustomTitleView_ViewBinding implements Unbinder {
  private CustomTitleView target;

  /**
   * Keeps the back button view so unbind can detach its click listener later.
   */
  private View view2131297920;

  private View view2131297922;

  public CustomTitleView_ViewBinding(final CustomTitleView target, View source) {
    this.target = target;

    View view;
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onLeftBtnClicked'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", TextView.class);
    view2131297920 = view;
    // ButterKnife's debouncing listener is used so that rapid repeated taps do not fire the
    // callback several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onRightBtnClicked'");
    target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", TextView.class);
    view2131297922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CustomTitleView target = this.target;
    // target is set to null just below, so a second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleText = null;
    target.mIvTitleBack = null;
    target.mIvTitleRight = null;

    view2131297920.setOnClickListener(null);
    view2131297920 = null;
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
  }
}

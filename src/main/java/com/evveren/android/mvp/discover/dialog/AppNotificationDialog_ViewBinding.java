/*
 * ButterKnife binder for the notice dialog. It fills the pager, tab and arrow fields from the
 * source view and routes debounced clicks on the previous, next and confirm views to the dialog's
 * handlers.
 */
package com.evveren.android.mvp.discover.dialog;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class AppNotificationDialog_ViewBinding implements Unbinder {
  private AppNotificationDialog target;

  private View prevView;

  private View nextView;

  private View confirmView;

  public AppNotificationDialog_ViewBinding(final AppNotificationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a layout with a different widget
    // type under these ids fails here instead of at first use.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.prev, "field 'mPrevBtn' and method 'onPrevClick'");
    target.mPrevBtn = view;
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrevClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = view;
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    // The confirm view only gets a listener and is not stored on the dialog. The clicked view is
    // passed through to onConfirmButtonClick.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmButtonClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field so the dialog's bound fields can still be
    // cleared. A second call throws.
    AppNotificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
    target.mPrevBtn = null;
    target.mNextBtn = null;

    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

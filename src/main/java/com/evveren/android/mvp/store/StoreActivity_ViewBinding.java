/*
 * Binds StoreActivity's list, close button and text fields to its layout, and routes taps on the
 * close button to onCloseClick. unbind nulls the fields and detaches the click listener, and it
 * can run only once.
 */
package com.evveren.android.mvp.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  private View closeView;

  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gem_list, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click source, so it is first found as a plain View and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's fields are nulled.
    closeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick(clickedView);
      }
    });
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_gem_count, "field 'tvCoinCount'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivClose = null;
    target.tvCoinCount = null;
    target.tvSubtitle = null;
    target.tvNotice = null;

    // Removing the listener stops a late tap from calling onCloseClick on a released activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

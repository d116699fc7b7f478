/*
 * Binds SelectCountryDialog's list and pinned header by id and routes clicks on the back image to
 * onBackClicked, which dismisses the dialog. unbind clears those two fields and the click
 * listener, and throws if called twice.
 */
package com.evveren.android.mvp.smsverify.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class SelectCountryDialog_ViewBinding implements Unbinder {
  private SelectCountryDialog target;

  /**
   * Back image has no field on the dialog; it is kept only so unbind can detach its listener.
   */
  private View backView;

  public SelectCountryDialog_ViewBinding(SelectCountryDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvStickyHeaderView = Utils.findRequiredViewAsType(source, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bv_back_image, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks the binding as cleared for any later call.
    this.target = null;

    target.mRecyclerView = null;
    target.tvStickyHeaderView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

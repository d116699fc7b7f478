/*
 * Extends the base binding to send clicks on the Instagram connect view to onConnectInsClick.
 * unbind removes that listener first, then calls super.unbind to clear the shared fields.
 */
package com.evveren.android.mvp.photoselector.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class InstagramSelectFragment_ViewBinding extends BaseSelectFragment_ViewBinding {
  private InstagramSelectFragment target;

  private View connectInsView;

  public InstagramSelectFragment_ViewBinding(final InstagramSelectFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cntInsConnect, "method 'onConnectInsClick'");
    connectInsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConnectInsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    connectInsView.setOnClickListener(null);
    connectInsView = null;

    super.unbind();
  }
}

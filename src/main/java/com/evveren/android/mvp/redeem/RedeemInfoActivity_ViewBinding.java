/*
 * Binding that finds the title bar and the list in the activity's view and writes them into its
 * package-visible fields. Unbind nulls those fields and throws if it is called twice.
 */
package com.evveren.android.mvp.redeem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class RedeemInfoActivity_ViewBinding implements Unbinder {
  private RedeemInfoActivity target;

  public RedeemInfoActivity_ViewBinding(RedeemInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has a different type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedeemInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}

/*
 * Connects a RecentAvatarListAdapter.ViewHolder to its inflated row: the constructor fills mImage,
 * mCircle and mContainer by id and routes container clicks to the holder's onClick, and unbind
 * reverses all of it. A required view that is missing makes binding throw at once.
 */
package com.evveren.android.mvp.spotlight.plan.recent.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentAvatarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentAvatarListAdapter.ViewHolder target;

  private View view;

  public RecentAvatarListAdapter$ViewHolder_ViewBinding(final RecentAvatarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mCircle = Utils.findRequiredView(source, R.id.icon_select, "field 'mCircle'");
    View view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", FrameLayout.class);
    this.view = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecentAvatarListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mCircle = null;
    target.mContainer = null;

    view.setOnClickListener(null);
    view = null;
  }
}

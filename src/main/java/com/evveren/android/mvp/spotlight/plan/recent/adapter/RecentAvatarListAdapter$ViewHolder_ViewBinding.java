package com.evveren.android.mvp.spotlight.plan.recent.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.yalantis.ucrop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentAvatarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentAvatarListAdapter.ViewHolder target;

  private View view;

  /**
   * Binds the views by id and sends clicks on the container to ViewHolder.onClick. The same
   * container view also fills mContainer.
   */
  public RecentAvatarListAdapter$ViewHolder_ViewBinding(final RecentAvatarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImage = b_2.b(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mCircle = b_2.a(source, R.id.icon_select, "field 'mCircle'");
    View view = b_2.a(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = b_2.a(view, R.id.container, "field 'mContainer'", FrameLayout.class);
    this.view = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecentAvatarListAdapter.ViewHolder target = this.target;
    // A second unbind throws. Clearing the click listener drops the view's reference to the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mCircle = null;
    target.mContainer = null;

    view.setOnClickListener(null);
    view = null;
  }
}

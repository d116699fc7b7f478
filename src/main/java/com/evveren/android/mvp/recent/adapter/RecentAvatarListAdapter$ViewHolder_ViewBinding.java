/*
 * Binds the avatar row's views into RecentAvatarListAdapter.ViewHolder and wires its click. The
 * constructor looks up the image, the ring and the container by id and assigns them to the
 * holder's public fields. Container clicks go through a debouncing listener to the holder's
 * onClick. unbind reverses this and may run only once.
 */
package com.evveren.android.mvp.recent.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentAvatarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentAvatarListAdapter.ViewHolder target;

  /**
   * Keeps the container, so unbind can detach its click listener after the holder's fields are
   * nulled.
   */
  private View view2131296414;

  public RecentAvatarListAdapter$ViewHolder_ViewBinding(RecentAvatarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mCircle = Utils.findRequiredView(source, R.id.circle, "field 'mCircle'");
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", FrameLayout.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RecentAvatarListAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mCircle = null;
    target.mContainer = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}

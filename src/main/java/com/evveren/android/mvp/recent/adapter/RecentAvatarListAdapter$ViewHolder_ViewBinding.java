package com.evveren.android.mvp.recent.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.yalantis.ucrop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the holder's image, ring and container, and routes container clicks to ViewHolder.onClick.
 */
public class RecentAvatarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentAvatarListAdapter.ViewHolder target;

  private View view2131296414;

  public RecentAvatarListAdapter$ViewHolder_ViewBinding(RecentAvatarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImage = b_2.b(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mCircle = b_2.a(source, R.id.circle, "field 'mCircle'");
    view = b_2.a(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = b_2.a(view, R.id.container, "field 'mContainer'", FrameLayout.class);
    // The container is kept so unbind can remove its click listener.
    view2131296414 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RecentAvatarListAdapter.ViewHolder target = this.target;
    // Can be called only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mCircle = null;
    target.mContainer = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}

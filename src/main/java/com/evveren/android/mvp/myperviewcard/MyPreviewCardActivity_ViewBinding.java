/*
 * Wires MyPreviewCardActivity's annotated fields to views found under the given root view and
 * connects the edit text view's click to goEditProfile; unbind reverses this.
 */
package com.evveren.android.mvp.myperviewcard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class MyPreviewCardActivity_ViewBinding implements Unbinder {
  private MyPreviewCardActivity target;

  private View viewGoEditProfile;

  public MyPreviewCardActivity_ViewBinding(final MyPreviewCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type, naming the
    // field in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_user_profile, "field 'mTitleView'", CustomTitleView.class);
    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.preview_card_fl, "field 'mPreviewCardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_preview_goto_edit, "field 'mTvPreviewGoEditProfile' and method 'goEditProfile'");
    target.mTvPreviewGoEditProfile = Utils.castView(view, R.id.tv_preview_goto_edit, "field 'mTvPreviewGoEditProfile'", TextView.class);
    viewGoEditProfile = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditProfile();
      }
    });
  }

  /**
   * A second call throws, because target is already null after the first; removing the click
   * listener stops the view from keeping a reference to the activity.
   */
  @Override
  public void unbind() {
    MyPreviewCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPreviewCardContainer = null;
    target.mTvPreviewGoEditProfile = null;

    viewGoEditProfile.setOnClickListener(null);
    viewGoEditProfile = null;
  }
}

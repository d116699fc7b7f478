/*
 * Connects MeMeetNowFragment's fields to views in its layout and routes their clicks. The
 * constructor looks up each view by id, casts it into the fragment field, and installs a
 * DebouncingOnClickListener that calls either onViewClicked with the clicked view or
 * onAvatarClicked. The fragment keeps this Unbinder and calls unbind() in onDestroyView, which
 * nulls every field set here and removes every listener added here. unbind() may run only once; a
 * second call throws IllegalStateException.
 */
package com.evveren.android.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeMeetNowFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the binding as already released.
   */
  private MeMeetNowFragment target;

  private View tvNameView;

  private View ivGenderView;

  private View ivProfileView;

  private View llNotificationView;

  private View llReviewView;

  private View llAboutView;

  private View llSuggestionView;

  private View meAvatarView;

  /**
   * avatar_box has no fragment field; it is held only so that unbind() can clear its listener.
   */
  private View avatarBoxView;

  /**
   * tv_logout likewise has no field; the fragment's llLogout field is bound to a different view,
   * ll_logout, which gets no listener.
   */
  private View logoutView;

  public MeMeetNowFragment_ViewBinding(final MeMeetNowFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view has another type,
    // and the quoted text names the field in that error.
    target.customMeTitle = Utils
        .findRequiredViewAsType(source, R.id.forum_tv_title, "field 'customMeTitle'", CustomTitleView.class);
    // Each clickable view is found once, cast into its field and kept in a member, so the listener
    // can be attached now and cleared in unbind().
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils
        .castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gender, "field 'ivGender' and method 'onViewClicked'");
    target.ivGender = Utils
        .castView(view, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    ivGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onViewClicked'");
    target.ivProfile = Utils
        .castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    ivProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification, "field 'llNotification' and method 'onViewClicked'");
    target.llNotification = Utils
        .castView(view, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
    llNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onViewClicked'");
    target.llReview = Utils
        .castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    llReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils
        .castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_suggestion is wired to onViewClicked, which has no case for it.
    view = Utils.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion' and method 'onViewClicked'");
    target.llSuggestion = Utils
        .castView(view, R.id.ll_suggestion, "field 'llSuggestion'", LinearLayout.class);
    llSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click listener is attached to ll_logout.
    target.llLogout = Utils
        .findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.me_avatar, "field 'meAvatar' and method 'onAvatarClicked'");
    target.meAvatar = Utils
        .castView(view, R.id.me_avatar, "field 'meAvatar'", CircleImageView.class);
    meAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both me_avatar and avatar_box call onAvatarClicked, which takes no view argument.
        target.onAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_box, "method 'onAvatarClicked'");
    avatarBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeMeetNowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    target.customMeTitle = null;
    target.tvName = null;
    target.ivGender = null;
    target.ivProfile = null;
    target.llNotification = null;
    target.llReview = null;
    target.llAbout = null;
    target.llSuggestion = null;
    target.llLogout = null;
    target.meAvatar = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivGenderView.setOnClickListener(null);
    ivGenderView = null;
    ivProfileView.setOnClickListener(null);
    ivProfileView = null;
    llNotificationView.setOnClickListener(null);
    llNotificationView = null;
    llReviewView.setOnClickListener(null);
    llReviewView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llSuggestionView.setOnClickListener(null);
    llSuggestionView = null;
    meAvatarView.setOnClickListener(null);
    meAvatarView = null;
    avatarBoxView.setOnClickListener(null);
    avatarBoxView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}

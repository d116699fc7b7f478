/*
 * Connects a MatchProcessView to its layout: the constructor looks up each bound view under source
 * by id, stores it in the target's field, and attaches debounced click listeners that call
 * onSkipClick and onAcceptClick. unbind() reverses this by nulling the fields and detaching both
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchProcessView_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  private MatchProcessView target;

  /**
   * The skip and accept views are kept here as well as in the target, so unbind() can still remove
   * their listeners after the target's fields are nulled.
   */
  private View skipView;
  private View acceptView;

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field when an id is missing from source. The AsType variants also fail when the view
   * belongs to another class.
   */
  public MatchProcessView_ViewBinding(final MatchProcessView target, View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserAvatarProgress = Utils.findRequiredViewAsType(source, R.id.avatar_progress, "field 'mUserAvatarProgress'", DonutProgress.class);
    target.mUserDes = Utils.findRequiredView(source, R.id.match_user_des, "field 'mUserDes'");
    target.mUserNameAgeContent = Utils.findRequiredViewAsType(source, R.id.name_age, "field 'mUserNameAgeContent'", TextView.class);
    target.mUserGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mUserGender'", ImageView.class);
    target.mUserCountryContent = Utils.findRequiredView(source, R.id.country_content, "field 'mUserCountryContent'");
    target.mUserCountryFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mUserCountryFlag'", ImageView.class);
    target.mUserCountryText = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'mUserCountryText'", TextView.class);
    target.mUserAcceptContent = Utils.findRequiredView(source, R.id.match_accept_content, "field 'mUserAcceptContent'");
    // The description names both the field and the click method, since both depend on this one
    // view.
    View view = Utils.findRequiredView(source, R.id.user_skip, "field 'mUserSkip' and method 'onSkipClick'");
    target.mUserSkip = view;
    skipView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous debounced click, so a quick double tap does not call onSkipClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // The same local is reused for the accept button, which gets the same debounced wiring.
    view = Utils.findRequiredView(source, R.id.user_accept, "field 'mUserAccept' and method 'onAcceptClick'");
    target.mUserAccept = view;
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    target.mWaitingView = Utils.findRequiredView(source, R.id.pairing_view, "field 'mWaitingView'");
    target.mConnectingView = Utils.findRequiredView(source, R.id.match_connecting_view, "field 'mConnectingView'");
    target.mMatchFailedView = Utils.findRequiredViewAsType(source, R.id.match_failed_content, "field 'mMatchFailedView'", TextView.class);
    target.mMatchLeaveView = Utils.findRequiredViewAsType(source, R.id.match_leave_content, "field 'mMatchLeaveView'", TextView.class);
    target.mBackgroundView = Utils.findRequiredView(source, R.id.contain_mask, "field 'mBackgroundView'");
    target.mMatchUserInfo = Utils.findRequiredView(source, R.id.match_user_info, "field 'mMatchUserInfo'");
    target.mMatchUserAvatar = Utils.findRequiredView(source, R.id.match_user_avatar, "field 'mMatchUserAvatar'");
    target.mWaitingLoading = Utils.findRequiredViewAsType(source, R.id.pairing_loading, "field 'mWaitingLoading'", DiscoverPointLoadingView.class);
    target.mConnectingLoading = Utils.findRequiredViewAsType(source, R.id.connecting_loading, "field 'mConnectingLoading'", DiscoverPointLoadingView.class);
    target.mSpecialMatchView = Utils.findRequiredView(source, R.id.like_view, "field 'mSpecialMatchView'");
    target.mStageFiveBg = Utils.findRequiredView(source, R.id.iv_stage_bg, "field 'mStageFiveBg'");
    target.mStageAvatarContent = Utils.findRequiredView(source, R.id.stage_avatar_content, "field 'mStageAvatarContent'");
    target.mStageTwoSearch = Utils.findRequiredView(source, R.id.stage_two_search_content, "field 'mStageTwoSearch'");
    target.mStageSelfAvatar = Utils.findRequiredViewAsType(source, R.id.iv_self_avatar, "field 'mStageSelfAvatar'", CircleImageView.class);
    target.mStageTwoTip = Utils.findRequiredView(source, R.id.tv_stage_tip, "field 'mStageTwoTip'");
    target.mUserAvatarBg = Utils.findRequiredView(source, R.id.user_avatar_bg, "field 'mUserAvatarBg'");
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call finds null and throws before touching any
    // field.
    MatchProcessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUserAvatarProgress = null;
    target.mUserDes = null;
    target.mUserNameAgeContent = null;
    target.mUserGender = null;
    target.mUserCountryContent = null;
    target.mUserCountryFlag = null;
    target.mUserCountryText = null;
    target.mUserAcceptContent = null;
    target.mUserSkip = null;
    target.mUserAccept = null;
    target.mWaitingView = null;
    target.mConnectingView = null;
    target.mMatchFailedView = null;
    target.mMatchLeaveView = null;
    target.mBackgroundView = null;
    target.mMatchUserInfo = null;
    target.mMatchUserAvatar = null;
    target.mWaitingLoading = null;
    target.mConnectingLoading = null;
    target.mSpecialMatchView = null;
    target.mStageFiveBg = null;
    target.mStageAvatarContent = null;
    target.mStageTwoSearch = null;
    target.mStageSelfAvatar = null;
    target.mStageTwoTip = null;
    target.mUserAvatarBg = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep it reachable.
    skipView.setOnClickListener(null);
    skipView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}

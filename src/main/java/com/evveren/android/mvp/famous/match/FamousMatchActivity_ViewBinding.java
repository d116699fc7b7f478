/*
 * Connects the match screen's layout to the activity's view fields and hooks the close, accept and
 * skip views to onViewClicked, onAcceptClicked and onNextClicked. The constructor looks up every
 * view by id and fails fast if one is missing or of the wrong type. Unbind clears every field and
 * detaches the three click listeners, and it may be called only once.
 */
package com.evveren.android.mvp.famous.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.evveren.android.R;
import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamousMatchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks this binding as already released.
   */
  private FamousMatchActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can
   * remove their listeners after those fields are nulled.
   */
  private View closeView;

  private View acceptView;

  private View skipView;

  public FamousMatchActivity_ViewBinding(final FamousMatchActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws IllegalStateException, and the description string passed
    // here names the field in the message.
    target.mSelectFamousRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_famous, "field 'mSelectFamousRecyclerView'", RecyclerView.class);
    target.mFamousList = Utils.findRequiredViewAsType(source, R.id.ll_famous_list, "field 'mFamousList'", LinearLayout.class);
    View view;
    // Clickable views are first fetched as plain views, so one lookup serves both the field cast
    // and the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ib_close_btn, "field 'mClose' and method 'onViewClicked'");
    // castView throws if the view under ib_close_btn is not an ImageButton.
    target.mClose = Utils.castView(view, R.id.ib_close_btn, "field 'mClose'", ImageButton.class);
    closeView = view;
    // The debouncing listener drops clicks that arrive before ButterKnife re-enables it, on top of
    // the fast-click check inside each handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.mStageTwoSearch = Utils.findRequiredViewAsType(source, R.id.lottie_stage_two_search, "field 'mStageTwoSearch'", LottieAnimationView.class);
    target.mStageSelfAvatar = Utils.findRequiredViewAsType(source, R.id.ci_stage_self_avatar, "field 'mStageSelfAvatar'", CircleImageView.class);
    // This view is bound as a plain View, so only View methods such as setVisibility are available
    // to the activity.
    target.mLottieStageTwoHeart = Utils.findRequiredView(source, R.id.lottie_stage_two_heart, "field 'mLottieStageTwoHeart'");
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.ci_user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mStageAvatarContent = Utils.findRequiredViewAsType(source, R.id.ll_stage_avatar_content, "field 'mStageAvatarContent'", LinearLayout.class);
    target.mLottieCountDown = Utils.findRequiredViewAsType(source, R.id.lottie_count_down, "field 'mLottieCountDown'", LottieAnimationView.class);
    target.mUserNameAgeContent = Utils.findRequiredViewAsType(source, R.id.tv_user_name_age_content, "field 'mUserNameAgeContent'", TextView.class);
    target.mUserDes = Utils.findRequiredViewAsType(source, R.id.ll_user_des, "field 'mUserDes'", LinearLayout.class);
    target.mUserCountryText = Utils.findRequiredViewAsType(source, R.id.tv_user_country_text, "field 'mUserCountryText'", TextView.class);
    target.mUserCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_user_country_flag, "field 'mUserCountryFlag'", ImageView.class);
    target.mUserCountryContent = Utils.findRequiredViewAsType(source, R.id.ftb_user_country_content, "field 'mUserCountryContent'", FlexboxLayout.class);
    // The accept area is a RelativeLayout, so a tap anywhere in it calls onAcceptClicked.
    view = Utils.findRequiredView(source, R.id.rl_user_accept, "field 'mUserAccept' and method 'onAcceptClicked'");
    target.mUserAccept = Utils.castView(view, R.id.rl_user_accept, "field 'mUserAccept'", RelativeLayout.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAcceptClicked();
      }
    });
    // Taps on the skip view call onNextClicked, which the activity forwards to the presenter's
    // onNext.
    view = Utils.findRequiredView(source, R.id.rl_stub_match_process_skip, "field 'mRlStubMatchProcessSkip' and method 'onNextClicked'");
    target.mRlStubMatchProcessSkip = Utils.castView(view, R.id.rl_stub_match_process_skip, "field 'mRlStubMatchProcessSkip'", RelativeLayout.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextClicked();
      }
    });
    target.mUserAcceptContent = Utils.findRequiredViewAsType(source, R.id.ll_user_accept_content, "field 'mUserAcceptContent'", LinearLayout.class);
    target.mWaitingLoading = Utils.findRequiredViewAsType(source, R.id.dpl_waiting_loading, "field 'mWaitingLoading'", DiscoverPointLoadingView.class);
    target.mWaitingView = Utils.findRequiredViewAsType(source, R.id.ll_waiting_view, "field 'mWaitingView'", LinearLayout.class);
    target.mConnectingLoading = Utils.findRequiredViewAsType(source, R.id.dpl_connecting_loading, "field 'mConnectingLoading'", DiscoverPointLoadingView.class);
    target.mConnectingView = Utils.findRequiredViewAsType(source, R.id.ll_connecting_view, "field 'mConnectingView'", LinearLayout.class);
    target.mMatchUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_match_user_info, "field 'mMatchUserInfo'", LinearLayout.class);
    target.mMatchFailedView = Utils.findRequiredViewAsType(source, R.id.tv_match_failed_view, "field 'mMatchFailedView'", TextView.class);
    // Bound as a generic ViewGroup, so the layout may use any container type under this id.
    target.mMatchProcess = Utils.findRequiredViewAsType(source, R.id.fl_match_process, "field 'mMatchProcess'", ViewGroup.class);
    target.mMatchWithText = Utils.findRequiredViewAsType(source, R.id.tv_match_with_text, "field 'mMatchWithText'", TextView.class);
  }

  @Override
  public void unbind() {
    FamousMatchActivity target = this.target;
    // Reading and then nulling target first makes a second unbind throw rather than touch the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which its countdown and user-fetch
    // callbacks check for.
    target.mSelectFamousRecyclerView = null;
    target.mFamousList = null;
    target.mClose = null;
    target.mStageTwoSearch = null;
    target.mStageSelfAvatar = null;
    target.mLottieStageTwoHeart = null;
    target.mUserAvatar = null;
    target.mStageAvatarContent = null;
    target.mLottieCountDown = null;
    target.mUserNameAgeContent = null;
    target.mUserDes = null;
    target.mUserCountryText = null;
    target.mUserCountryFlag = null;
    target.mUserCountryContent = null;
    target.mUserAccept = null;
    target.mRlStubMatchProcessSkip = null;
    target.mUserAcceptContent = null;
    target.mWaitingLoading = null;
    target.mWaitingView = null;
    target.mConnectingLoading = null;
    target.mConnectingView = null;
    target.mMatchUserInfo = null;
    target.mMatchFailedView = null;
    target.mMatchProcess = null;
    target.mMatchWithText = null;

    // Listeners are removed last, through the kept view references, since the matching fields were
    // already nulled.
    closeView.setOnClickListener(null);
    closeView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}

/*
 * Generated binder for MatchConnectCardFragment. The constructor looks up each view in the
 * inflated layout by id and writes it into the fragment's package-visible fields, and unbind
 * writes null back to the same fields. The fragment creates it through ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView.
 */
package com.evveren.android.mvp.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;
import com.evveren.android.widget.swipecard.loading.RadarView;

public class MatchConnectCardFragment_ViewBinding implements Unbinder {
  private MatchConnectCardFragment target;

  public MatchConnectCardFragment_ViewBinding(MatchConnectCardFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.mMatchRadar = Utils.findRequiredViewAsType(source, R.id.match_radar, "field 'mMatchRadar'", RadarView.class);
    target.mMatchLottie = Utils.findRequiredViewAsType(source, R.id.match_lottie, "field 'mMatchLottie'", LottieAnimationView.class);
    target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.match_avatar, "field 'mMatchAvatar'", MatchView.class);
    target.mMatchTip = Utils.findRequiredViewAsType(source, R.id.match_tip, "field 'mMatchTip'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mTvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'mTvSendMessage'", TextView.class);
    target.mTvKeepSwiping = Utils.findRequiredViewAsType(source, R.id.tv_keep_swiping, "field 'mTvKeepSwiping'", TextView.class);
    target.mLlNearbyBottom = Utils.findRequiredViewAsType(source, R.id.ll_nearby_bottom, "field 'mLlNearbyBottom'", LinearLayout.class);
    // mRootBackground only needs to be a View, so this lookup makes no type check.
    target.mRootBackground = Utils.findRequiredView(source, R.id.bg_nearby, "field 'mRootBackground'");
  }

  @Override
  public void unbind() {
    MatchConnectCardFragment target = this.target;
    // Clearing target first makes any second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.mMatchRadar = null;
    target.mMatchLottie = null;
    target.mMatchAvatar = null;
    target.mMatchTip = null;
    target.mRoot = null;
    target.mTvSendMessage = null;
    target.mTvKeepSwiping = null;
    target.mLlNearbyBottom = null;
    target.mRootBackground = null;
  }
}

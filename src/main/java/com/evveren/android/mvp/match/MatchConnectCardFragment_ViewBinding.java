package com.evveren.android.mvp.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;
import com.evveren.android.widget.swipecard.loading.RadarView;

/**
 * Binds each field by view id and nulls them all again in unbind.
 */
public class MatchConnectCardFragment_ViewBinding implements Unbinder {
  private MatchConnectCardFragment target;

  public MatchConnectCardFragment_ViewBinding(MatchConnectCardFragment target, View source) {
    this.target = target;

    target.tv_tip = b_2.b(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.mMatchRadar = b_2.b(source, R.id.match_radar, "field 'mMatchRadar'", RadarView.class);
    target.mMatchLottie = b_2.b(source, R.id.match_lottie, "field 'mMatchLottie'", LottieAnimationView.class);
    target.mMatchAvatar = b_2.b(source, R.id.match_avatar, "field 'mMatchAvatar'", MatchView.class);
    target.mMatchTip = b_2.b(source, R.id.match_tip, "field 'mMatchTip'", TextView.class);
    target.mRoot = b_2.b(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mTvSendMessage = b_2.b(source, R.id.tv_send_msg, "field 'mTvSendMessage'", TextView.class);
    target.mTvKeepSwiping = b_2.b(source, R.id.tv_keep_swiping, "field 'mTvKeepSwiping'", TextView.class);
    target.mLlNearbyBottom = b_2.b(source, R.id.ll_nearby_bottom, "field 'mLlNearbyBottom'", LinearLayout.class);
    // Bound as a plain View, with no class argument, because only setBackgroundColor is used on
    // it.
    target.mRootBackground = b_2.a(source, R.id.bg_nearby, "field 'mRootBackground'");
  }

  @Override
  public void unbind() {
    MatchConnectCardFragment target = this.target;
    // A second unbind throws, so each bind must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any repeated call.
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

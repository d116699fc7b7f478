/*
 * Connects VoiceMatchUserView to its layout: it finds each required view by id, stores it in the
 * target's fields and attaches click listeners that forward to the target's handler methods.
 * unbind reverses this by clearing the fields and detaching the listeners.
 */
package com.evveren.android.mvp.voice.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;
import com.evveren.android.view.StopWatchView;

public class VoiceMatchUserView_ViewBinding implements Unbinder {
  private VoiceMatchUserView target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View closeView;
  private View microphoneView;
  private View loudspeakerView;
  private View reportView;
  private View addFriendView;
  private View sendMessageView;
  private View giftView;

  /**
   * findRequiredView and castView fail with the quoted description when an id is missing or the
   * view has the wrong type. Each DebouncingOnClickListener filters rapid repeat taps before
   * calling the target.
   */
  public VoiceMatchUserView_ViewBinding(final VoiceMatchUserView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.match_close, "field 'mMatchClose' and method 'onCloseClick'");
    target.mMatchClose = Utils.castView(view, R.id.match_close, "field 'mMatchClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.match_microphone, "field 'mMatchMicrophone' and method 'onSwitchMicrophone'");
    target.mMatchMicrophone = Utils.castView(view, R.id.match_microphone, "field 'mMatchMicrophone'", ImageView.class);
    microphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchMicrophone();
      }
    });
    view = Utils.findRequiredView(source, R.id.match_loudspeaker, "field 'mMatchLoudspeaker' and method 'onSwitchLoudspeaker'");
    target.mMatchLoudspeaker = Utils.castView(view, R.id.match_loudspeaker, "field 'mMatchLoudspeaker'", ImageView.class);
    loudspeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchLoudspeaker();
      }
    });
    view = Utils.findRequiredView(source, R.id.match_report, "field 'mMatchReport' and method 'onReportUser'");
    target.mMatchReport = Utils.castView(view, R.id.match_report, "field 'mMatchReport'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportUser();
      }
    });
    // The stopwatch and the like tip are looked up without click handlers. showMatch and hide read
    // the stopwatch's visibility to decide whether to start or reset it.
    target.mMatchDuration = Utils.findRequiredViewAsType(source, R.id.match_duration, "field 'mMatchDuration'", StopWatchView.class);
    target.mMatchUserLikeTip = Utils.findRequiredViewAsType(source, R.id.match_user_like_tip, "field 'mMatchUserLikeTip'", TextView.class);
    // The add-friend and send-message buttons are stored as plain Views, because the target only
    // changes their selection and visibility.
    view = Utils.findRequiredView(source, R.id.btn_add_friend_layout, "field 'mAddFriendBtn' and method 'onLikeRequestClick'");
    target.mAddFriendBtn = view;
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeRequestClick();
      }
    });
    target.mAddFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'mAddFriendIcon'", ImageView.class);
    target.mLottiHeart = Utils.findRequiredViewAsType(source, R.id.lotti_heart, "field 'mLottiHeart'", LottieAnimationView.class);
    target.mLottiDot = Utils.findRequiredViewAsType(source, R.id.lotti_dot, "field 'mLottiDot'", LottieAnimationView.class);
    target.mMatchUserReactionTip = Utils.findRequiredViewAsType(source, R.id.match_user_reaction_tip, "field 'mMatchUserReactionTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_message_layout, "field 'mSendMessageBtn' and method 'onSendMsgClick'");
    target.mSendMessageBtn = view;
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClick();
      }
    });
    target.mToolContent = Utils.findRequiredView(source, R.id.tool_content, "field 'mToolContent'");
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.lotti_gift, "field 'mSendGiftSuccessView'", LottieAnimationView.class);
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.voice_chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
    // The gift button gets only a click listener. The target has no field for it, so only giftView
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_gift_layout, "method 'onGiftClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftClick();
      }
    });
  }

  @Override
  public void unbind() {
    VoiceMatchUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchClose = null;
    target.mMatchMicrophone = null;
    target.mMatchLoudspeaker = null;
    target.mMatchReport = null;
    target.mMatchDuration = null;
    target.mMatchUserLikeTip = null;
    target.mAddFriendBtn = null;
    target.mAddFriendIcon = null;
    target.mLottiHeart = null;
    target.mLottiDot = null;
    target.mMatchUserReactionTip = null;
    target.mSendMessageBtn = null;
    target.mToolContent = null;
    target.mSendGiftSuccessView = null;
    target.mChatMessagesView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    microphoneView.setOnClickListener(null);
    microphoneView = null;
    loudspeakerView.setOnClickListener(null);
    loudspeakerView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    giftView.setOnClickListener(null);
    giftView = null;
  }
}

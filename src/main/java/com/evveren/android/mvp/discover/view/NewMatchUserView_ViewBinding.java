/*
 * Connects NewMatchUserView to its layout. The constructor resolves each required view by id,
 * assigns the target's fields, and routes clicks on the message, report, add-friend and reaction
 * buttons and the four reaction choices to the target's handlers. Each clickable view is also kept
 * here, so unbind can detach its listener after nulling the target's fields. The target reference
 * marks whether bindings are live; unbind clears it first, so only the first call succeeds.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;

public class NewMatchUserView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private NewMatchUserView target;

  private View sendMessageBtnView;

  private View reportBtnView;

  private View addFriendBtnView;

  private View reactionBtnView;

  private View joyView;

  private View clapView;

  private View heartView;

  private View fistView;

  public NewMatchUserView_ViewBinding(final NewMatchUserView target, View source) {
    this.target = target;

    View view;
    target.mTurnCameraBtn = Utils.findRequiredView(source, R.id.turn_camera_btn, "field 'mTurnCameraBtn'");
    // Unlike MatchUserViewHolla's binding, message_btn itself carries the onSendMsgClick listener
    // here.
    view = Utils.findRequiredView(source, R.id.message_btn, "field 'mSendMessageBtn' and method 'onSendMsgClick'");
    target.mSendMessageBtn = view;
    sendMessageBtnView = view;
    // DebouncingOnClickListener collapses clicks in quick succession into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMsgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_btn, "field 'mReportBtn' and method 'onReportUser'");
    // castView checks that the view already found is an ImageView and fails with the description
    // otherwise; the untyped view is the one that gets the listener.
    target.mReportBtn = Utils.castView(view, R.id.report_btn, "field 'mReportBtn'", ImageView.class);
    reportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friend_btn, "field 'mAddFriendBtn' and method 'onLikeRequestClick'");
    target.mAddFriendBtn = Utils.castView(view, R.id.add_friend_btn, "field 'mAddFriendBtn'", ImageView.class);
    addFriendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeRequestClick();
      }
    });
    // The reaction button routes to onReactionClick, while joy, clap, heart and fist below each
    // have their own handler.
    view = Utils.findRequiredView(source, R.id.reaction_btn, "field 'mReactionBtn' and method 'onReactionClick'");
    target.mReactionBtn = Utils.castView(view, R.id.reaction_btn, "field 'mReactionBtn'", ImageView.class);
    reactionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionClick();
      }
    });
    // Views without a click handler are only looked up and assigned.
    target.mMatchUserReactionContent = Utils.findRequiredView(source, R.id.match_user_reaction, "field 'mMatchUserReactionContent'");
    target.mMatchUserLikeTip = Utils.findRequiredViewAsType(source, R.id.match_user_like_tip, "field 'mMatchUserLikeTip'", TextView.class);
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.gift_success, "field 'mSendGiftSuccessView'", LottieAnimationView.class);
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatMessagesView'", RecyclerView.class);
    // The reaction choices have no target field; the binding keeps them only to detach their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.joy, "method 'onReactionJoyClick'");
    joyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionJoyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clap, "method 'onReactionClapClick'");
    clapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionClapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.heart, "method 'onReactionHeartClick'");
    heartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionHeartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fist, "method 'onReactionFistClick'");
    fistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionFistClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewMatchUserView target = this.target;
    // A second unbind throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTurnCameraBtn = null;
    target.mSendMessageBtn = null;
    target.mReportBtn = null;
    target.mAddFriendBtn = null;
    target.mReactionBtn = null;
    target.mMatchUserReactionContent = null;
    target.mMatchUserLikeTip = null;
    target.mSendGiftSuccessView = null;
    target.mChatMessagesView = null;

    // Detaching listeners stops clicks from reaching the target after unbinding, and each view
    // reference is dropped right after.
    sendMessageBtnView.setOnClickListener(null);
    sendMessageBtnView = null;
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;
    addFriendBtnView.setOnClickListener(null);
    addFriendBtnView = null;
    reactionBtnView.setOnClickListener(null);
    reactionBtnView = null;
    joyView.setOnClickListener(null);
    joyView = null;
    clapView.setOnClickListener(null);
    clapView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    fistView.setOnClickListener(null);
    fistView = null;
  }
}

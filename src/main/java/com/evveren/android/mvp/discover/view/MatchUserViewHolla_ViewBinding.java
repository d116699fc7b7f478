/*
 * Connects MatchUserViewHolla to its layout. The constructor finds each required view in source by
 * id, stores it in the target's package-private fields, and routes clicks on the report, friend,
 * message and four reaction views to the target's handlers. The clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after clearing the target's
 * fields. unbind clears the target reference first, so only the first call succeeds.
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

public class MatchUserViewHolla_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MatchUserViewHolla target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View reportBtnView;

  private View friendContentView;

  private View sendMsgContentView;

  private View joyView;

  private View clapView;

  private View heartView;

  private View fistView;

  public MatchUserViewHolla_ViewBinding(final MatchUserViewHolla target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout missing any of these views stops binding here.
    target.mTurnCameraBtn = Utils.findRequiredView(source, R.id.turn_camera_btn, "field 'mTurnCameraBtn'");
    // The send button is stored but has no click listener here; onSendMsgClick is wired to
    // message_content below.
    target.mSendMessageBtn = Utils.findRequiredView(source, R.id.message_btn, "field 'mSendMessageBtn'");
    view = Utils.findRequiredView(source, R.id.report_btn, "field 'mReportBtn' and method 'onReportUser'");
    target.mReportBtn = view;
    reportBtnView = view;
    // DebouncingOnClickListener collapses clicks in quick succession into one call, so a double
    // tap reports once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportUser();
      }
    });
    // findRequiredViewAsType also checks the view's class and fails if it is not the requested
    // type.
    target.mReactionBtn = Utils.findRequiredViewAsType(source, R.id.reaction_btn, "field 'mReactionBtn'", ImageView.class);
    target.mMatchUserReactionContent = Utils.findRequiredView(source, R.id.match_user_reaction, "field 'mMatchUserReactionContent'");
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.gift_success, "field 'mSendGiftSuccessView'", LottieAnimationView.class);
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatMessagesView'", RecyclerView.class);
    target.mFriendIcon = Utils.findRequiredViewAsType(source, R.id.friend_icon, "field 'mFriendIcon'", ImageView.class);
    target.mFriendTips = Utils.findRequiredViewAsType(source, R.id.friend_tips, "field 'mFriendTips'", TextView.class);
    target.mAddSuccessAnim = Utils.findRequiredViewAsType(source, R.id.add_success_anim, "field 'mAddSuccessAnim'", LottieAnimationView.class);
    // friend_content is both the target's field and the click source for onLikeRequestClick.
    view = Utils.findRequiredView(source, R.id.friend_content, "field 'mFriendContent' and method 'onLikeRequestClick'");
    target.mFriendContent = view;
    friendContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeRequestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_content, "field 'mSendMsgContent' and method 'onSendMsgClick'");
    target.mSendMsgContent = view;
    sendMsgContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMsgClick();
      }
    });
    // The reaction choices have no target field; only their clicks are wired, each to its own
    // handler.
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
    MatchUserViewHolla target = this.target;
    // Guards against a second unbind; target is cleared first, so any later call takes this
    // branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to views from this layout.
    target.mTurnCameraBtn = null;
    target.mSendMessageBtn = null;
    target.mReportBtn = null;
    target.mReactionBtn = null;
    target.mMatchUserReactionContent = null;
    target.mSendGiftSuccessView = null;
    target.mChatMessagesView = null;
    target.mFriendIcon = null;
    target.mFriendTips = null;
    target.mAddSuccessAnim = null;
    target.mFriendContent = null;
    target.mSendMsgContent = null;

    // Listeners are removed so the views no longer call into the target after unbinding.
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;
    friendContentView.setOnClickListener(null);
    friendContentView = null;
    sendMsgContentView.setOnClickListener(null);
    sendMsgContentView = null;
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

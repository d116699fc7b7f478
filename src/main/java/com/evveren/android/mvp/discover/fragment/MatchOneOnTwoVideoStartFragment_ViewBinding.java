/*
 * Binds the layout views of a two-sided match screen to a MatchOneOnTwoVideoStartFragment and
 * routes their clicks back to it. The constructor finds each required view under the source view
 * by resource id, stores it in a target field, and gives twelve of them debounced click listeners
 * that call the matching target method. unbind reverses this by nulling the target's fields,
 * removing those listeners and dropping its own references. The constructor runs once, then unbind
 * may run once; the target field is the shared state that marks whether bindings are live.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.RevealLayout;

/**
 * Implements Unbinder so the fragment can keep this object and release every binding through a
 * single unbind call.
 */
public class MatchOneOnTwoVideoStartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private MatchOneOnTwoVideoStartFragment target;

  /**
   * Each of the twelve View fields holds a view that got a click listener, so unbind can still
   * detach it after the target's own fields are nulled.
   */
  private View rightUserContentView;

  private View leftUserContentView;

  private View leftAddFriendView;

  private View rightAddFriendView;

  private View leftMatchView;

  private View rightMatchView;

  private View closeReportView;

  private View leftReportView;

  private View rightReportView;

  private View reportTextView;

  private View skipImageView;

  private View skipTextView;

  /**
   * Every lookup is required, so an id missing from the layout under source throws, and the target
   * is left with only the fields bound before that point.
   */
  public MatchOneOnTwoVideoStartFragment_ViewBinding(final MatchOneOnTwoVideoStartFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step; a view of another class
    // throws rather than being stored.
    target.mLeftUserAvatar = Utils.findRequiredViewAsType(source, R.id.left_avatar, "field 'mLeftUserAvatar'", ImageView.class);
    target.mLeftUserDescription = Utils.findRequiredViewAsType(source, R.id.left_description, "field 'mLeftUserDescription'", TextView.class);
    target.mLeftUserCountry = Utils.findRequiredViewAsType(source, R.id.left_country, "field 'mLeftUserCountry'", TextView.class);
    target.mRightUserAvatar = Utils.findRequiredViewAsType(source, R.id.right_avatar, "field 'mRightUserAvatar'", ImageView.class);
    target.mRightUserDescription = Utils.findRequiredViewAsType(source, R.id.right_description, "field 'mRightUserDescription'", TextView.class);
    target.mRightUserCountry = Utils.findRequiredViewAsType(source, R.id.right_country, "field 'mRightUserCountry'", TextView.class);
    target.mUserVideoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mUserVideoContent'", FrameLayout.class);
    // The id, the field name and the quoted description keep the spelling "rigth" as written, and
    // the id must match the layout's id. The field is a plain View, so no cast is done.
    view = Utils.findRequiredView(source, R.id.rigth_user_container, "field 'mRigthUserContent' and method 'onRightUserClick'");
    target.mRigthUserContent = view;
    rightUserContentView = view;
    // The listener calls through the captured final target, not this.target, so it keeps working
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_user_container, "field 'mLeftUserContent' and method 'onLeftUserClick'");
    target.mLeftUserContent = view;
    leftUserContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftUserClick();
      }
    });
    target.mLeftRevealView = Utils.findRequiredViewAsType(source, R.id.left_reveal_layout, "field 'mLeftRevealView'", RevealLayout.class);
    target.mRightRevealView = Utils.findRequiredViewAsType(source, R.id.right_reveal_layout, "field 'mRightRevealView'", RevealLayout.class);
    target.mLeftUserVideoContent = Utils.findRequiredViewAsType(source, R.id.left_video_content, "field 'mLeftUserVideoContent'", FrameLayout.class);
    target.mRightUserVideoContent = Utils.findRequiredViewAsType(source, R.id.right_video_content, "field 'mRightUserVideoContent'", FrameLayout.class);
    // mMatchSkip is only stored and gets no listener, unlike the two skip views bound further
    // down.
    target.mMatchSkip = Utils.findRequiredView(source, R.id.match_skip, "field 'mMatchSkip'");
    view = Utils.findRequiredView(source, R.id.left_add_friend, "field 'mLeftAddFriendBtn' and method 'onLftAddFriendClick'");
    // Views with a click handler are found untyped first, because the listener goes on the raw
    // view while the target field needs the cast type.
    target.mLeftAddFriendBtn = Utils.castView(view, R.id.left_add_friend, "field 'mLeftAddFriendBtn'", ImageButton.class);
    leftAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed to the handler as a plain View, with no cast.
        target.onLftAddFriendClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_add_friend, "field 'mRightAddFriendBtn' and method 'onRightAddFriendClick'");
    target.mRightAddFriendBtn = Utils.castView(view, R.id.right_add_friend, "field 'mRightAddFriendBtn'", ImageButton.class);
    rightAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageButton before the call, so this handler's
        // parameter is typed and a view of another type would fail here rather than inside the
        // handler.
        target.onRightAddFriendClick(Utils.castParam(v, "doClick", 0, "onRightAddFriendClick", 0, ImageButton.class));
      }
    });
    // The reminder text view is stored with no listener.
    target.mAddFriendRemindTextView = Utils.findRequiredViewAsType(source, R.id.add_friend_remind, "field 'mAddFriendRemindTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_match_linear, "field 'mLeftMatchLinearLayout' and method 'onLeftMatchLinearLayoutClick'");
    target.mLeftMatchLinearLayout = Utils.castView(view, R.id.left_match_linear, "field 'mLeftMatchLinearLayout'", LinearLayout.class);
    leftMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftMatchLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_match_linear, "field 'mRightMatchLinearLayout' and method 'onRightMatchLinearLayoutClick'");
    target.mRightMatchLinearLayout = Utils.castView(view, R.id.right_match_linear, "field 'mRightMatchLinearLayout'", LinearLayout.class);
    rightMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightMatchLinearLayoutClick();
      }
    });
    // The close, left report, right report and report text bindings below each get their own
    // handler; the surrounding relative_report layout at the end of this group is stored without
    // one.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseReportImageView' and method 'onCloseReportImageViewClick'");
    target.mCloseReportImageView = Utils.castView(view, R.id.btn_close, "field 'mCloseReportImageView'", ImageView.class);
    closeReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseReportImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_report, "field 'mLeftReportImageView' and method 'onLeftReportImageViewClick'");
    target.mLeftReportImageView = Utils.castView(view, R.id.btn_left_report, "field 'mLeftReportImageView'", ImageView.class);
    leftReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftReportImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_report, "field 'mRightReportImageView' and method 'onRightReportImageViewClick'");
    target.mRightReportImageView = Utils.castView(view, R.id.btn_right_report, "field 'mRightReportImageView'", ImageView.class);
    rightReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightReportImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mReportTextView' and method 'onReportTextViewClick'");
    target.mReportTextView = Utils.castView(view, R.id.tv_report, "field 'mReportTextView'", TextView.class);
    reportTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportTextViewClick();
      }
    });
    target.mReportRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_report, "field 'mReportRelativeLayout'", RelativeLayout.class);
    // Both skip controls are clickable but call separate handlers, onSkipImageClick and
    // onSkipBtnClick.
    view = Utils.findRequiredView(source, R.id.iv_skip, "field 'mIvSkip' and method 'onSkipImageClick'");
    target.mIvSkip = Utils.castView(view, R.id.iv_skip, "field 'mIvSkip'", ImageView.class);
    skipImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onSkipBtnClick'");
    // mTvSkip is stored as a plain View even though its id and listener treat it as the skip text.
    target.mTvSkip = view;
    skipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipBtnClick();
      }
    });
    // The last four views, the two borders and the two country images, are lookup-only and need no
    // cleanup in unbind beyond nulling the field.
    target.mBorderTop = Utils.findRequiredView(source, R.id.v_green_top, "field 'mBorderTop'");
    target.mBorder = Utils.findRequiredView(source, R.id.border, "field 'mBorder'");
    target.mIvCountryLeft = Utils.findRequiredViewAsType(source, R.id.country_left, "field 'mIvCountryLeft'", ImageView.class);
    target.mIvCountryRight = Utils.findRequiredViewAsType(source, R.id.country_right, "field 'mIvCountryRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the method null this.target first and still reach the fragment's fields
    // afterwards.
    MatchOneOnTwoVideoStartFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the fragment from holding on to the view tree once that
    // tree is discarded.
    target.mLeftUserAvatar = null;
    target.mLeftUserDescription = null;
    target.mLeftUserCountry = null;
    target.mRightUserAvatar = null;
    target.mRightUserDescription = null;
    target.mRightUserCountry = null;
    target.mUserVideoContent = null;
    target.mRigthUserContent = null;
    target.mLeftUserContent = null;
    target.mLeftRevealView = null;
    target.mRightRevealView = null;
    target.mLeftUserVideoContent = null;
    target.mRightUserVideoContent = null;
    target.mMatchSkip = null;
    target.mLeftAddFriendBtn = null;
    target.mRightAddFriendBtn = null;
    target.mAddFriendRemindTextView = null;
    target.mLeftMatchLinearLayout = null;
    target.mRightMatchLinearLayout = null;
    target.mCloseReportImageView = null;
    target.mLeftReportImageView = null;
    target.mRightReportImageView = null;
    target.mReportTextView = null;
    target.mReportRelativeLayout = null;
    target.mIvSkip = null;
    target.mTvSkip = null;
    target.mBorderTop = null;
    target.mBorder = null;
    target.mIvCountryLeft = null;
    target.mIvCountryRight = null;

    // The twelve listener views are never null between the constructor and the first unbind, so
    // each is detached and dropped without a null check; clearing the listener also frees the
    // anonymous listener's reference to the fragment.
    rightUserContentView.setOnClickListener(null);
    rightUserContentView = null;
    leftUserContentView.setOnClickListener(null);
    leftUserContentView = null;
    leftAddFriendView.setOnClickListener(null);
    leftAddFriendView = null;
    rightAddFriendView.setOnClickListener(null);
    rightAddFriendView = null;
    leftMatchView.setOnClickListener(null);
    leftMatchView = null;
    rightMatchView.setOnClickListener(null);
    rightMatchView = null;
    closeReportView.setOnClickListener(null);
    closeReportView = null;
    leftReportView.setOnClickListener(null);
    leftReportView = null;
    rightReportView.setOnClickListener(null);
    rightReportView = null;
    reportTextView.setOnClickListener(null);
    reportTextView = null;
    skipImageView.setOnClickListener(null);
    skipImageView = null;
    skipTextView.setOnClickListener(null);
    skipTextView = null;
  }
}

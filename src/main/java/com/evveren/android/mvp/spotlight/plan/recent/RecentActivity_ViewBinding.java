/*
 * Connects RecentActivity's view fields and click handlers to a layout. The constructor looks up
 * each required view by id, casts it, and assigns it to the activity's package-private field.
 * Clickable views get a debouncing listener that forwards to an activity method. Those views are
 * also kept here so unbind can detach their listeners and clear every field, after which further
 * unbind calls throw.
 */
package com.evveren.android.mvp.spotlight.plan.recent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.discretescrollview.DiscreteScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentActivity_ViewBinding implements Unbinder {
  private RecentActivity target;

  private View supMsgCountView_click;

  private View sendSupMsgView_click;

  private View freeSupMsgView_click;

  private View sendCommonMsgView_click;

  private View goNowView_click;

  /**
   * Must run after setContentView so that source contains these ids. ButterKnife's required
   * lookups throw if an id is missing, and the description string is used in that error message.
   */
  public RecentActivity_ViewBinding(RecentActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CustomTitleView.class);
    View view;
    // A single lookup serves both the field and the click handler, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_recent_sup_msg_count, "field 'mSupMsgCountView' and method 'onSupMsgCountClick'");
    target.mSupMsgCountView = Utils.castView(view, R.id.tv_recent_sup_msg_count, "field 'mSupMsgCountView'", TextView.class);
    supMsgCountView_click = view;
    // Rapid repeated clicks are dropped before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupMsgCountClick(v);
      }
    });
    target.mAvatarListView = Utils.findRequiredViewAsType(source, R.id.discrete_scroll_view, "field 'mAvatarListView'", DiscreteScrollView.class);
    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.card_list_view, "field 'mCardListView'", DiscreteScrollView.class);
    // The paid super-message button and the common message button both route to onSendMsgClick, so
    // that handler does not distinguish them.
    view = Utils.findRequiredView(source, R.id.btn_send_sup_msg, "field 'mBtnSendSupMsg' and method 'onSendMsgClick'");
    target.mBtnSendSupMsg = Utils.castView(view, R.id.btn_send_sup_msg, "field 'mBtnSendSupMsg'", FrameLayout.class);
    sendSupMsgView_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMsgClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_free_sup_msg, "field 'mBtnFreeSupMsg' and method 'onFreeSupMsgClick'");
    target.mBtnFreeSupMsg = Utils.castView(view, R.id.btn_free_sup_msg, "field 'mBtnFreeSupMsg'", TextView.class);
    freeSupMsgView_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFreeSupMsgClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_common_msg, "field 'mBtnSendCommonMsg' and method 'onSendMsgClick'");
    target.mBtnSendCommonMsg = Utils.castView(view, R.id.btn_send_common_msg, "field 'mBtnSendCommonMsg'", TextView.class);
    sendCommonMsgView_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMsgClick(v);
      }
    });
    target.mRecentListPage = Utils.findRequiredViewAsType(source, R.id.ll_recent_list_page, "field 'mRecentListPage'", LinearLayout.class);
    target.mRecentEmptyPage = Utils.findRequiredViewAsType(source, R.id.rl_recent_empty_page, "field 'mRecentEmptyPage'", RelativeLayout.class);
    target.mEmptyAvatar = Utils.findRequiredViewAsType(source, R.id.empty_avatar, "field 'mEmptyAvatar'", CircleImageView.class);
    target.mEmptyDes = Utils.findRequiredViewAsType(source, R.id.empty_des, "field 'mEmptyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_go_btn, "field 'mEmptyGoBtn' and method 'onGoNowClick'");
    target.mEmptyGoBtn = Utils.castView(view, R.id.empty_go_btn, "field 'mEmptyGoBtn'", TextView.class);
    goNowView_click = view;
    // onGoNowClick takes no view, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecentActivity target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views after unbind, which is why
    // onCoinCountRefresh checks its view for null.
    target.mTitleView = null;
    target.mSupMsgCountView = null;
    target.mAvatarListView = null;
    target.mCardListView = null;
    target.mBtnSendSupMsg = null;
    target.mBtnFreeSupMsg = null;
    target.mBtnSendCommonMsg = null;
    target.mRecentListPage = null;
    target.mRecentEmptyPage = null;
    target.mEmptyAvatar = null;
    target.mEmptyDes = null;
    target.mEmptyGoBtn = null;

    // Removing the listeners means the views no longer hold the activity through their anonymous
    // listeners.
    supMsgCountView_click.setOnClickListener(null);
    supMsgCountView_click = null;
    sendSupMsgView_click.setOnClickListener(null);
    sendSupMsgView_click = null;
    freeSupMsgView_click.setOnClickListener(null);
    freeSupMsgView_click = null;
    sendCommonMsgView_click.setOnClickListener(null);
    sendCommonMsgView_click = null;
    goNowView_click.setOnClickListener(null);
    goNowView_click = null;
  }
}

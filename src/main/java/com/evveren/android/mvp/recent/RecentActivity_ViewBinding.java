/*
 * Connects RecentActivity's view fields to views found by id in a source tree and routes four
 * views' clicks to the activity's handlers. Each click goes through a DebouncingOnClickListener.
 * The constructor fails when a required view is missing or has the wrong type. It keeps the four
 * clickable views so that unbind can detach their listeners. unbind clears the fields and
 * listeners once; a second call throws.
 */
package com.evveren.android.mvp.recent;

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
    /**
     * Non-null until unbind; null marks bindings as cleared.
     */
    private RecentActivity target;

    /**
     * Held only so unbind can remove these four click listeners.
     */
    private View supMsgCountClick;
    private View sendSupMsgClick;
    private View sendCommonMsgClick;
    private View goNowClick;

    public RecentActivity_ViewBinding(final RecentActivity activity, View source) {
        this.target = activity;

        // The description string names the field in the exception thrown when the view is absent
        // or not a CustomTitleView.
        activity.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_recent_title, "field 'mTitleView'", CustomTitleView.class);
        // One lookup serves both the field and the click target; castView checks that it is a
        // TextView.
        View view = Utils.findRequiredView(source, R.id.tv_left_count, "field 'mSupMsgCountView' and method 'onSupMsgCountClick'");
        activity.mSupMsgCountView = Utils.castView(view, R.id.tv_left_count, "field 'mSupMsgCountView'", TextView.class);
        this.supMsgCountClick = view;
        // Debounced clicks reach the handler, which also applies its own ClickUtils fast-click
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onSupMsgCountClick(view);
            }
        });
        activity.mAvatarListView = Utils.findRequiredViewAsType(source, R.id.ds_avatar_list, "field 'mAvatarListView'", DiscreteScrollView.class);
        activity.mCardListView = Utils.findRequiredViewAsType(source, R.id.ds_card_list, "field 'mCardListView'", DiscreteScrollView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_send_super_msg, "field 'mBtnSendSupMsg' and method 'onSendSupMsgClick'");
        activity.mBtnSendSupMsg = Utils.castView(view2, R.id.btn_send_super_msg, "field 'mBtnSendSupMsg'", FrameLayout.class);
        this.sendSupMsgClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSendSupMsgClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_send_common_msg, "field 'mBtnSendCommonMsg' and method 'onSendCommonMsgClick'");
        activity.mBtnSendCommonMsg = Utils.castView(view3, R.id.btn_send_common_msg, "field 'mBtnSendCommonMsg'", TextView.class);
        this.sendCommonMsgClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSendCommonMsgClick(p0);
            }
        });
        activity.mRecentListPage = Utils.findRequiredViewAsType(source, R.id.ll_recent_list_page, "field 'mRecentListPage'", LinearLayout.class);
        activity.mRecentEmptyPage = Utils.findRequiredViewAsType(source, R.id.ll_recent_empty_page, "field 'mRecentEmptyPage'", RelativeLayout.class);
        activity.mEmptyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_recent_empty_avatar, "field 'mEmptyAvatar'", CircleImageView.class);
        activity.mEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_recent_empty_des, "field 'mEmptyDes'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_recent_empty_go, "field 'mEmptyGoBtn' and method 'onGoNowClick'");
        activity.mEmptyGoBtn = Utils.castView(view4, R.id.tv_recent_empty_go, "field 'mEmptyGoBtn'", TextView.class);
        this.goNowClick = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onGoNowClick takes no argument, so the clicked view is not passed on.
                activity.onGoNowClick();
            }
        });
    }

    @Override
    public void unbind() {
        RecentActivity activity = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on views
        // already set to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mTitleView = null;
            activity.mSupMsgCountView = null;
            activity.mAvatarListView = null;
            activity.mCardListView = null;
            activity.mBtnSendSupMsg = null;
            activity.mBtnSendCommonMsg = null;
            activity.mRecentListPage = null;
            activity.mRecentEmptyPage = null;
            activity.mEmptyAvatar = null;
            activity.mEmptyDes = null;
            activity.mEmptyGoBtn = null;
            // Each listener holds the activity, so it is removed before the view reference is
            // dropped.
            this.supMsgCountClick.setOnClickListener(null);
            this.supMsgCountClick = null;
            this.sendSupMsgClick.setOnClickListener(null);
            this.sendSupMsgClick = null;
            this.sendCommonMsgClick.setOnClickListener(null);
            this.sendCommonMsgClick = null;
            this.goNowClick.setOnClickListener(null);
            this.goNowClick = null;
        }
    }
}

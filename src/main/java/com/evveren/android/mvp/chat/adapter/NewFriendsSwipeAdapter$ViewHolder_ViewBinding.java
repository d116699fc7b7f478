/*
 * Wires each field of a NewFriendsSwipeAdapter.ViewHolder to its view in the inflated chat list
 * item by resource id, and later clears those fields. The constructor does all lookups at once
 * when the holder is created. Unbind nulls every reference it set and drops the holder, so a
 * second unbind throws.
 */
package com.evveren.android.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.swipe.SwipeHorizontalMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewFriendsSwipeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewFriendsSwipeAdapter.ViewHolder target;

    /**
     * Each required lookup throws IllegalStateException when the id is absent from the item layout
     * or the view has another type, so a layout edit that drops or retypes one of these ids fails
     * at holder creation.
     */
    public NewFriendsSwipeAdapter$ViewHolder_ViewBinding(NewFriendsSwipeAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mAvator = Utils.findRequiredViewAsType(view, R.id.avator, "field 'mAvator'", CircleImageView.class);
        viewHolder.mName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mName'", TextView.class);
        viewHolder.mContent = Utils.findRequiredViewAsType(view, R.id.tv_last_content, "field 'mContent'", TextView.class);
        viewHolder.mTime = Utils.findRequiredViewAsType(view, R.id.tv_chat_body_time, "field 'mTime'", TextView.class);
        viewHolder.mUnreadCount = Utils.findRequiredViewAsType(view, R.id.unread_count, "field 'mUnreadCount'", TextView.class);
        viewHolder.mUnreadMoreTenCount = Utils.findRequiredViewAsType(view, R.id.unread_count10, "field 'mUnreadMoreTenCount'", TextView.class);
        viewHolder.mMute = Utils.findRequiredViewAsType(view, R.id.chat_ns_mute, "field 'mMute'", ImageView.class);
        // These five are bound without a type check, so any view class may sit at these ids.
        viewHolder.mDeleteColor = Utils.findRequiredView(view, R.id.btn_delete_color, "field 'mDeleteColor'");
        viewHolder.mReportView = Utils.findRequiredView(view, R.id.btn_report, "field 'mReportView'");
        viewHolder.mUnmatchView = Utils.findRequiredView(view, R.id.btn_unmatch, "field 'mUnmatchView'");
        viewHolder.mVoiceView = Utils.findRequiredView(view, R.id.btn_voice, "field 'mVoiceView'");
        viewHolder.mVideoView = Utils.findRequiredView(view, R.id.btn_video, "field 'mVideoView'");
        viewHolder.mSwipeView = Utils.findRequiredViewAsType(view, R.id.swipe_view, "field 'mSwipeView'", SwipeHorizontalMenuLayout.class);
    }

    @Override
    public void unbind() {
        NewFriendsSwipeAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Clearing target first marks the binding spent; the null check above then turns any
            // repeat call into the exception below.
            this.target = null;
            viewHolder.mAvator = null;
            viewHolder.mName = null;
            viewHolder.mContent = null;
            viewHolder.mTime = null;
            viewHolder.mUnreadCount = null;
            viewHolder.mUnreadMoreTenCount = null;
            viewHolder.mMute = null;
            viewHolder.mDeleteColor = null;
            viewHolder.mReportView = null;
            viewHolder.mUnmatchView = null;
            viewHolder.mVoiceView = null;
            viewHolder.mVideoView = null;
            viewHolder.mSwipeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

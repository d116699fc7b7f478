/*
 * Finds the thumbnail-jump row's time, unread marker, title, content, icon and root views under
 * source and assigns them to the holder. Unbind nulls those same fields. The holder must be
 * unbound at most once, because the cleared target field makes a repeat call throw. The icon is an
 * ImageView because the adapter loads a centre-cropped image into it.
 */
package com.evveren.android.mvp.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class NotificationMessageAdapter$ThumbJumpMessageViewHolder_ViewBinding implements Unbinder {
    private NotificationMessageAdapter.ThumbJumpMessageViewHolder target;

    public NotificationMessageAdapter$ThumbJumpMessageViewHolder_ViewBinding(NotificationMessageAdapter.ThumbJumpMessageViewHolder target, View source) {
    this.target = target;

    // If any id is absent, the constructor throws and no holder is built, so all six fields are
    // set together or not at all.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_thumb_jump_time, "field 'mTime'", TextView.class);
    target.mNewView = Utils.findRequiredView(source, R.id.tv_recycle_notification_center_thumb_jump_new, "field 'mNewView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_thumb_jump_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_thumb_jump_des, "field 'mContent'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_thumb_jump_icon, "field 'mIcon'", ImageView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.ll_recycle_notification_center_thumb_jump_root, "field 'mRootView'");
    }

    @Override
    public void unbind() {
    NotificationMessageAdapter.ThumbJumpMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets the check above detect a repeated unbind.
    this.target = null;

        target.mTime = null;
        target.mNewView = null;
        target.mTitle = null;
        target.mContent = null;
        target.mIcon = null;
        target.mRootView = null;
        }
        }

/*
 * Binds the redirect row's time, unread marker, content, root and button views from source into
 * the holder, and releases them on unbind. Lookup order does not matter, because each call
 * searches source independently. After unbind every one of these holder fields is null.
 */
package com.evveren.android.mvp.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class NotificationMessageAdapter$RedirectMessageViewHolder_ViewBinding implements Unbinder {
    private NotificationMessageAdapter.RedirectMessageViewHolder target;

    public NotificationMessageAdapter$RedirectMessageViewHolder_ViewBinding(NotificationMessageAdapter.RedirectMessageViewHolder target, View source) {
    this.target = target;

    // The TextView-typed lookups also check the view's class and fail if the view is not a
    // TextView.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_redirect_time, "field 'mTime'", TextView.class);
    target.mNewView = Utils.findRequiredView(source, R.id.tv_recycle_notification_center_redirect_new, "field 'mNewView'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_redirect_des, "field 'mContent'", TextView.class);
    // Unlike the other row ids, this root id has no redirect part. The adapter puts the row's
    // click handler and margins on it.
    target.mRootView = Utils.findRequiredView(source, R.id.ll_recycle_notification_center_content, "field 'mRootView'");
    target.mBtnView = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_redirect_btn, "field 'mBtnView'", TextView.class);
    }

    @Override
    public void unbind() {
    NotificationMessageAdapter.RedirectMessageViewHolder target = this.target;
        // Clearing target before nulling the fields makes any repeated unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.mTime = null;
        target.mNewView = null;
        target.mContent = null;
        target.mRootView = null;
        target.mBtnView = null;
        }
        }

/*
 * Fills the receive row holder's time, unread marker, content and root fields from views found by
 * id under source, and clears them again on unbind. The holder's fields are package-private, so
 * this class in the same package can assign them directly.
 */
package com.evveren.android.mvp.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class NotificationMessageAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
    private NotificationMessageAdapter.ReceiveMessageViewHolder target;

    public NotificationMessageAdapter$ReceiveMessageViewHolder_ViewBinding(NotificationMessageAdapter.ReceiveMessageViewHolder target, View source) {
    this.target = target;
    // Lookups run in the constructor, so a layout missing any of these ids fails when the holder
    // is created rather than later in bind.
    target.mReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_receive_time, "field 'mReceiveTime'", TextView.class);
    target.mReceiveNew = Utils.findRequiredView(source, R.id.tv_recycle_notification_center_receive_new, "field 'mReceiveNew'");
    target.mReceiveContent = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_receive_des, "field 'mReceiveContent'", TextView.class);
    // The root field takes the layout's content container, and the adapter sets this row's margins
    // on it.
    target.mRootView = Utils.findRequiredView(source, R.id.ll_recycle_notification_center_receive_content, "field 'mRootView'");
    }

    @Override
    public void unbind() {
    NotificationMessageAdapter.ReceiveMessageViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
        target.mReceiveTime = null;
        target.mReceiveNew = null;
        target.mReceiveContent = null;
        target.mRootView = null;
        }
        }

/*
 * Finds the image-jump row's time, unread marker, title, icon and root views by id under a source
 * view and stores them straight into the holder's fields. The constructor does every lookup at
 * once, and unbind later sets those same fields back to null. Unbind may run only once.
 */
package com.evveren.android.mvp.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class NotificationMessageAdapter$ImageJumpMessageViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also serves as the already-unbound flag.
     */
    private NotificationMessageAdapter.ImageJumpMessageViewHolder target;

    public NotificationMessageAdapter$ImageJumpMessageViewHolder_ViewBinding(NotificationMessageAdapter.ImageJumpMessageViewHolder target, View source) {
        this.target = target;

        // Each findRequiredView call throws when the id is not found under source, and the quoted
        // text names the field in that error.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_image_jump_time, "field 'mTime'", TextView.class);
        target.mNewView = Utils.findRequiredView(source, R.id.tv_recycle_notification_center_image_jump_new, "field 'mNewView'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_image_jump_title, "field 'mTitle'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.tv_recycle_notification_center_image_jump_icon, "field 'mIcon'", ImageView.class);
        target.mRootView = Utils.findRequiredView(source, R.id.ll_recycle_notification_center_image_jump_root, "field 'mRootView'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind
        // reaches the null check and throws.
        NotificationMessageAdapter.ImageJumpMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mNewView = null;
        target.mTitle = null;
        target.mIcon = null;
        target.mRootView = null;
    }
}

/*
 * Connects the activity's list, empty view and title fields to the views with matching ids under
 * the given source view, and clears them again on unbind. The target reference is dropped on the
 * first unbind, so a second call throws instead of clearing twice.
 */
package com.evveren.android.mvp.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class NotificationCenterActivity_ViewBinding implements Unbinder {
    private NotificationCenterActivity target;

    public NotificationCenterActivity_ViewBinding(NotificationCenterActivity target, View source) {
        this.target = target;

        // The required lookups fail with an exception when an id is missing or the view has
        // another type.
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_notification_center, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoContentView = butterknife.internal.Utils.findRequiredView(source, R.id.rl_no_message, "field 'mNoContentView'");
        target.customNoticeTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customNoticeTitle, "field 'customNoticeTitle'", CustomTitleView.class);
    }

    @Override
    public void unbind() {
        NotificationCenterActivity target = this.target;
        // A second unbind is reported as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNoContentView = null;
        target.customNoticeTitle = null;
    }
}

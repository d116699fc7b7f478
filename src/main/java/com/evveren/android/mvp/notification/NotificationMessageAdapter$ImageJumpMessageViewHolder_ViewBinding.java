package com.evveren.android.mvp.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the image-jump holder's fields by view id. Those fields must stay non-private because
 * this class writes them directly.
 */
public class NotificationMessageAdapter$ImageJumpMessageViewHolder_ViewBinding implements Unbinder {
    private NotificationMessageAdapter.ImageJumpMessageViewHolder target;

    public NotificationMessageAdapter$ImageJumpMessageViewHolder_ViewBinding(NotificationMessageAdapter.ImageJumpMessageViewHolder target, View source) {
        this.target = target;

        target.mTime = Utils.findRequiredViewAsType(source, 2131298336, "field 'mTime'", TextView.class);
        // findRequiredView throws when the id is absent, so a layout without these views fails
        // when the holder is created.
        target.mNewView = Utils.findRequiredView(source, 2131298335, "field 'mNewView'");
        target.mTitle = Utils.findRequiredViewAsType(source, 2131298337, "field 'mTitle'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, 2131298334, "field 'mIcon'", ImageView.class);
        target.mRootView = Utils.findRequiredView(source, 2131297210, "field 'mRootView'");
    }

    @Override
    public void unbind() {
        NotificationMessageAdapter.ImageJumpMessageViewHolder target = this.target;
        // A second unbind throws. After the first, the holder's view fields are all null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mNewView = null;
        target.mTitle = null;
        target.mIcon = null;
        target.mRootView = null;
    }
}

package com.evveren.android.mvp.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the redirect holder's fields by view id. They must stay non-private because this class
 * writes them directly.
 */
public class NotificationMessageAdapter$RedirectMessageViewHolder_ViewBinding implements Unbinder {
    private NotificationMessageAdapter.RedirectMessageViewHolder target;

    public NotificationMessageAdapter$RedirectMessageViewHolder_ViewBinding(NotificationMessageAdapter.RedirectMessageViewHolder target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, 2131298344, "field 'mTime'", TextView.class);
    // findRequiredView throws when the id is absent from the inflated layout.
    target.mNewView = Utils.findRequiredView(source, 2131298343, "field 'mNewView'");
    target.mContent = Utils.findRequiredViewAsType(source, 2131298342, "field 'mContent'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, 2131297209, "field 'mRootView'");
    target.mBtnView = Utils.findRequiredViewAsType(source, 2131298341, "field 'mBtnView'", TextView.class);
    }

    @Override
    public void unbind() {
    NotificationMessageAdapter.RedirectMessageViewHolder target = this.target;
        // A second unbind throws. Afterwards the holder's views are null and must not be bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.mTime = null;
        target.mNewView = null;
        target.mContent = null;
        target.mRootView = null;
        target.mBtnView = null;
        }
        }

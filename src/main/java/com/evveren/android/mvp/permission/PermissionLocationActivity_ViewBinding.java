/*
 * Binds PermissionLocationActivity's image and card fields and makes the allow and later buttons
 * call onAllowClick and onLaterClick through debouncing listeners. Neither button is stored on the
 * activity; only this binding keeps them, and only so unbind can remove their listeners. unbind
 * works once and throws IllegalStateException on a second call.
 */
package com.evveren.android.mvp.permission;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PermissionLocationActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; the null check there depends on this.
     */
    private PermissionLocationActivity target;

    private View allowTarget;

    private View laterTarget;

    public PermissionLocationActivity_ViewBinding(final PermissionLocationActivity activity, View view) {
        this.target = activity;

        // These lookups fail with the quoted description if the layout lacks the id or holds a
        // different view type.
        activity.mWebpImage = Utils.findRequiredViewAsType(view, R.id.permission_webp_image, "field 'mWebpImage'", ImageView.class);
        activity.mCardView = Utils.findRequiredViewAsType(view, R.id.permission_card_view, "field 'mCardView'", CardView.class);
        // The allow button is looked up only to attach onAllowClick; it gets no activity field.
        View view2 = Utils.findRequiredView(view, R.id.permission_allow_button, "method 'onAllowClick'");
        this.allowTarget = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onAllowClick();
            }
        });
        // Likewise the later button exists here only as a click target for onLaterClick.
        View view3 = Utils.findRequiredView(view, R.id.permission_later_button, "method 'onLaterClick'");
        this.laterTarget = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onLaterClick();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionLocationActivity target = this.target;
        // Rejects a second unbind, since the fields and listeners have already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebpImage = null;
        target.mCardView = null;

        this.allowTarget.setOnClickListener(null);
        this.allowTarget = null;
        this.laterTarget.setOnClickListener(null);
        this.laterTarget = null;
    }
}

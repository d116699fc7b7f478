/*
 * Binds PermissionCameraActivity's image, card and settings-button fields to the camera layout and
 * routes taps on the settings and allow buttons to onLaterClick and onAllowClick through
 * debouncing listeners. unbind clears those fields, removes both listeners and drops the activity
 * reference, so it must not be called twice.
 */
package com.evveren.android.mvp.permission;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PermissionCameraActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; unbind checks this to reject a repeat call.
     */
    private PermissionCameraActivity target;

    /**
     * Kept so unbind can remove the settings button's click listener.
     */
    private View laterTarget;

    private View allowTarget;

    public PermissionCameraActivity_ViewBinding(final PermissionCameraActivity activity, View view) {
        this.target = activity;

        // A missing id or a wrong view type fails here with the quoted field description instead
        // of leaving the field null.
        activity.mWebpImage = Utils.findRequiredViewAsType(view, R.id.permission_webp_image, "field 'mWebpImage'", ImageView.class);
        // The camera-specific settings button is both stored as mLaterView and wired to
        // onLaterClick.
        View view2 = Utils.findRequiredView(view, R.id.permission_later_camera_button, "field 'mLaterView' and method 'onLaterClick'");
        activity.mLaterView = view2;
        this.laterTarget = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onLaterClick();
            }
        });
        activity.mCardView = Utils.findRequiredViewAsType(view, R.id.permission_card_view, "field 'mCardView'", CardView.class);
        // Only a listener is attached to the allow button; the activity has no field for it.
        View view3 = Utils.findRequiredView(view, R.id.permission_allow_camera_button, "method 'onAllowClick'");
        this.allowTarget = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onAllowClick();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionCameraActivity target = this.target;
        // A second unbind fails with IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebpImage = null;
        target.mLaterView = null;
        target.mCardView = null;

        this.laterTarget.setOnClickListener(null);
        this.laterTarget = null;
        this.allowTarget.setOnClickListener(null);
        this.allowTarget = null;
    }
}

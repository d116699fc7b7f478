/*
 * Connects PermissionAudioActivity's layout to its fields and click handlers. The constructor
 * looks up each required view by id, stores it on the activity, and attaches debouncing listeners
 * that forward taps to onLaterClick and onAllowClick. unbind reverses this by nulling the activity
 * fields and detaching both listeners, and it may run only once.
 */
package com.evveren.android.mvp.permission;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PermissionAudioActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private PermissionAudioActivity target;

    /**
     * Held only so unbind can detach the settings button's listener.
     */
    private View laterTarget;

    private View allowTarget;

    public PermissionAudioActivity_ViewBinding(final PermissionAudioActivity activity, View view) {
        this.target = activity;
        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // has another type, so a layout mismatch shows up at bind time.
        activity.mWebpImage = Utils.findRequiredViewAsType(view, R.id.permission_webp_image, "field 'mWebpImage'", ImageView.class);
        // One lookup serves as both the mLaterView field and the onLaterClick trigger.
        View view2 = Utils.findRequiredView(view, R.id.permission_later_audio_button, "field 'mLaterView' and method 'onLaterClick'");
        activity.mLaterView = view2;
        this.laterTarget = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onLaterClick();
            }
        });
        activity.mCardView = Utils.findRequiredViewAsType(view, R.id.permission_card_view, "field 'mCardView'", CardView.class);
        // The allow button gets only a listener; no activity field keeps a reference to it.
        View view3 = Utils.findRequiredView(view, R.id.permission_allow_audio_button, "method 'onAllowClick'");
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
        PermissionAudioActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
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

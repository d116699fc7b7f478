/*
 * Binds SyncAgeActivity's view fields to views in the given root by ID, and wires the sync button
 * to the activity's onClick through a debouncing listener. unbind reverses this by nulling the
 * fields and the button's listener, and it may be called only once. The string passed with each
 * lookup names the field in any error raised when a required view is missing or has the wrong
 * type.
 */
package com.evveren.android.mvp.chatmessage.updateinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class SyncAgeActivity_ViewBinding implements Unbinder {
    private SyncAgeActivity target;

    private View viewSyncBtn;

    public SyncAgeActivity_ViewBinding(final SyncAgeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", CustomTitleView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.see_self_in_others_eyes, "field 'mDescriptionView'", TextView.class);
        // The button is looked up untyped first so the same view can be cast for the field and
        // also kept for clearing its listener later.
        view = Utils.findRequiredView(source, R.id.sync_btn, "field 'mSyncBtn' and method 'onClick'");
        target.mSyncBtn = Utils.castView(view, R.id.sync_btn, "field 'mSyncBtn'", TextView.class);
        viewSyncBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.facebook_tips, "field 'mTipsView'", TextView.class);
    }

    @Override
    public void unbind() {
        SyncAgeActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.mImageView = null;
        target.mDescriptionView = null;
        target.mSyncBtn = null;
        target.mTipsView = null;

        viewSyncBtn.setOnClickListener(null);
        viewSyncBtn = null;
    }
}

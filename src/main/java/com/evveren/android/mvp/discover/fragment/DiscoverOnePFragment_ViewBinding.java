/*
 * Looks up the fragment's views in the inflated root, stores them in its fields, and wires the
 * camera and microphone texts to its two permission click methods. Every lookup is required, so a
 * layout missing one of these ids fails here, with the quoted field name in the message. unbind
 * undoes this once, clearing the fields and both click listeners; a second call throws.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.VerticalViewPager;

public class DiscoverOnePFragment_ViewBinding implements Unbinder {
    private DiscoverOnePFragment target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View enableCameraView;

    private View enableMicroView;

    public DiscoverOnePFragment_ViewBinding(final DiscoverOnePFragment target, View source) {
        // target also serves as unbind's marker: null means the bindings are already cleared.
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the AsType variants also cast the
        // result to the given class.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", VerticalViewPager.class);
        target.mMediaPermissionDes = Utils.findRequiredViewAsType(
                source,
                R.id.text_media_permission_des,
                "field 'mMediaPermissionDes'",
                TextView.class);
        target.mMediaPermissionState = Utils.findRequiredViewAsType(
                source,
                R.id.img_media_permission_state,
                "field 'mMediaPermissionState'",
                ImageView.class);
        target.mMediaPermissionContent = Utils.findRequiredView(source, R.id.layout_permission, "field 'mMediaPermissionContent'");
        target.mIvMicrophoneState = Utils.findRequiredViewAsType(
                source,
                R.id.img_microphone,
                "field 'mIvMicrophoneState'",
                ImageView.class);
        target.mIvCameraState = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'mIvCameraState'", ImageView.class);
        // One lookup serves both the field and the click method, which is why the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.text_camera, "field 'mEnableCamera' and method 'onRequestPermissionClick'");
        target.mEnableCamera = Utils.castView(view, R.id.text_camera, "field 'mEnableCamera'", TextView.class);
        enableCameraView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the
        // main thread, so a quick double tap triggers one permission check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRequestPermissionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_microphone, "field 'mEnableMicro' and method 'onRequestMicroPermissionClick'");
        target.mEnableMicro = Utils.castView(view, R.id.text_microphone, "field 'mEnableMicro'", TextView.class);
        enableMicroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRequestMicroPermissionClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverOnePFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind fails the check above.
        this.target = null;

        target.mRootView = null;
        target.mViewPager = null;
        target.mMediaPermissionDes = null;
        target.mMediaPermissionState = null;
        target.mMediaPermissionContent = null;
        target.mIvMicrophoneState = null;
        target.mIvCameraState = null;
        target.mEnableCamera = null;
        target.mEnableMicro = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        enableCameraView.setOnClickListener(null);
        enableCameraView = null;
        enableMicroView.setOnClickListener(null);
        enableMicroView = null;
    }
}

/*
 * Connects TestCameraActivity2 to its inflated layout. It finds the frame layout and two image
 * views by id, assigns them to the activity's fields, and routes clicks on the two images to
 * onSwitchCameraClick and onTakePhotoClick through debouncing listeners. unbind reverses this
 * once, clearing the fields and listeners so the views no longer reach the activity.
 */
package com.evveren.android.mvp.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class TestCameraActivity2_ViewBinding implements Unbinder {
    private TestCameraActivity2 target;

    /**
     * Holds the switch-camera view so unbind can remove its click listener.
     */
    private View view2131296938;

    /**
     * Holds the take-photo view for the same purpose.
     */
    private View view2131296940;

    public TestCameraActivity2_ViewBinding(final TestCameraActivity2 target, View source) {
        this.target = target;

        View view;
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        // findRequiredView throws if the id is absent from the layout. The description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onSwitchCameraClick'");
        target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchCameraClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tak_testcameraActivity2, "field 'ivTakTestCameraActivity2' and method 'onTakePhotoClick'");
        target.ivTakTestCameraActivity2 = Utils.castView(view, R.id.iv_tak_testcameraActivity2, "field 'ivTakTestCameraActivity2'", ImageView.class);
        view2131296940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoClick();
            }
        });
    }

    @Override
    public void unbind() {
        final TestCameraActivity2 target = this.target;
        // target is nulled just below, so a second unbind call fails here rather than touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.ivSwitchCamera = null;
        target.ivTakTestCameraActivity2 = null;

        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131296940.setOnClickListener(null);
        view2131296940 = null;
    }
}

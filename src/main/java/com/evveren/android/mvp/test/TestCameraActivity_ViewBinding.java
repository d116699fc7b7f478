/*
 * Links TestCameraActivity to its layout. It assigns the camera surface view to mCameraSurfaceView
 * and sends clicks on the switch button to onSwitchClicked. unbind clears the field and the
 * listener and may be called only once.
 */
package com.evveren.android.mvp.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CameraSurfaceView;

public class TestCameraActivity_ViewBinding implements Unbinder {
    private TestCameraActivity target;

    private View view2131297764;

    public TestCameraActivity_ViewBinding(final TestCameraActivity target, View source) {
        this.target = target;

        View view;
        target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.mCameraSurfaceView, "field 'mCameraSurfaceView'", CameraSurfaceView.class);
        // The button is not stored on the activity; only this binding keeps it, so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_switch, "method 'onSwitchClicked'");
        view2131297764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final TestCameraActivity target = this.target;
        // Because target is cleared first, a repeated unbind throws instead of nulling fields on a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraSurfaceView = null;

        view2131297764.setOnClickListener(null);
        view2131297764 = null;
    }
}

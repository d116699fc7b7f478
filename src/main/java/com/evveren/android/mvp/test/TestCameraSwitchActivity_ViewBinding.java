/*
 * Binds the video_call_gl_view from TestCameraSwitchActivity's layout to its mCameraSurfaceView
 * field. With no click handlers, unbind only clears that field and rejects a second call.
 */
package com.evveren.android.mvp.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CameraSurfaceView;

public class TestCameraSwitchActivity_ViewBinding implements Unbinder {
    private TestCameraSwitchActivity target;

    public TestCameraSwitchActivity_ViewBinding(TestCameraSwitchActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view found is not a CameraSurfaceView.
        target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.video_call_gl_view, "field 'mCameraSurfaceView'", CameraSurfaceView.class);
    }

    @Override
    public void unbind() {
        final TestCameraSwitchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraSurfaceView = null;
    }
}

/*
 * Binds AgoraPermissionFragment's five text views to its layout and routes clicks on the two
 * request views to the fragment's request handlers; unbind reverses both. Each request view is
 * looked up once, cast to TextView for its field, and kept here so its listener can be detached
 * later.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class AgoraPermissionFragment_ViewBinding implements Unbinder {
  private AgoraPermissionFragment target;

  private View view2131298036;

  private View view2131298039;

  public AgoraPermissionFragment_ViewBinding(final AgoraPermissionFragment target, View source) {
    this.target = target;

    View view;
    // The plain view carries the listener and the cast result fills the field. A missing id, or a
    // view that is not a TextView, raises an exception naming the field.
    view = Utils.findRequiredView(source, R.id.request_camera_permission, "field 'mCameraRequest' and method 'onCameraRequestClicked'");
    target.mCameraRequest = Utils.castView(view, R.id.request_camera_permission, "field 'mCameraRequest'", TextView.class);
    view2131298036 = view;
    // The listener calls onCameraRequestClicked without passing the view, since that handler takes
    // no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCameraRequestClicked();
      }
    });
    target.mCameraEnabled = Utils.findRequiredViewAsType(source, R.id.camera_permission_enabled, "field 'mCameraEnabled'", TextView.class);
    view = Utils.findRequiredView(source, R.id.request_microphone_permission, "field 'mMicrophoneRequest' and method 'onMicrophoneRequestClicked'");
    target.mMicrophoneRequest = Utils.castView(view, R.id.request_microphone_permission, "field 'mMicrophoneRequest'", TextView.class);
    view2131298039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMicrophoneRequestClicked();
      }
    });
    target.mMicrophoneEnabled = Utils.findRequiredViewAsType(source, R.id.microphone_permission_enabled, "field 'mMicrophoneEnabled'", TextView.class);
    target.mPermissionDes = Utils.findRequiredViewAsType(source, R.id.permission_des, "field 'mPermissionDes'", TextView.class);
  }

  @Override
  public void unbind() {
    AgoraPermissionFragment target = this.target;
    // A second call throws; target is nulled before the fields so the check holds next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraRequest = null;
    target.mCameraEnabled = null;
    target.mMicrophoneRequest = null;
    target.mMicrophoneEnabled = null;
    target.mPermissionDes = null;

    // Detaching the listeners drops their captured reference to the fragment.
    view2131298036.setOnClickListener(null);
    view2131298036 = null;
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
  }
}

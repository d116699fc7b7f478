/*
 * Wires the gallery and camera rows of the picture-select layout to onPickGallery and onPickCamera
 * through debounced click listeners. The views are kept so unbind can remove those listeners.
 * unbind also drops the dialog reference and throws if called a second time.
 */
package com.evveren.android.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class PictureFragmentSelectDialog_ViewBinding implements Unbinder {
  private PictureFragmentSelectDialog target;

  private View galleryView;
  private View cameraView;

  public PictureFragmentSelectDialog_ViewBinding(final PictureFragmentSelectDialog target,
      View source) {
    this.target = target;

    View view;
    // This lookup and the camera lookup throw if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_photos, "method 'onPickGallery'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_camera, "method 'onPickCamera'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickCamera();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the views from calling into a released dialog.
    this.galleryView.setOnClickListener(null);
    this.galleryView = null;
    this.cameraView.setOnClickListener(null);
    this.cameraView = null;
  }
}

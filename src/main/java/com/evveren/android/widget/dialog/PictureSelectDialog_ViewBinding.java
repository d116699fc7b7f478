/*
 * Connects the gallery, cancel and camera rows of the picture-select layout to the dialog's three
 * handlers using debounced click listeners. Each view is kept so unbind can detach its listener,
 * and unbind throws if the binding was already cleared.
 */
package com.evveren.android.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class PictureSelectDialog_ViewBinding implements Unbinder {
  private PictureSelectDialog target;

  private View galleryView;
  private View cancelView;
  private View cameraView;

  public PictureSelectDialog_ViewBinding(final PictureSelectDialog target, View source) {
    this.target = target;

    View view;
    // These are the same ids as in PictureFragmentSelectDialog's binding, since both use the
    // dialog_picture_select layout; here that layout must also hold the cancel row, and a missing
    // id throws.
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_photos, "method 'onPickGallery'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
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

    // Clearing each listener is what cuts the link to the dialog, because the listeners captured
    // it directly rather than through the field.
    this.galleryView.setOnClickListener(null);
    this.galleryView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.cameraView.setOnClickListener(null);
    this.cameraView = null;
  }
}

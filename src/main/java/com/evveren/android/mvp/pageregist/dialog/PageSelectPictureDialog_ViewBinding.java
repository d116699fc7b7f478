/*
 * Connects the picture dialog's gallery, cancel and camera buttons to onPickGallery, onCancelClick
 * and onPickCamera. It uses debouncing listeners, so rapid repeated taps run the handler once.
 * unbind removes the listeners and drops every reference; a second unbind throws.
 */
package com.evveren.android.mvp.pageregist.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PageSelectPictureDialog_ViewBinding implements Unbinder {
  private PageSelectPictureDialog target;

  private View galleryView;

  private View cancelView;

  private View cameraView;

  public PageSelectPictureDialog_ViewBinding(PageSelectPictureDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text after the id is what the error
    // message names.
    view = Utils.findRequiredView(source, R.id.choose_avatar_gallery, "method 'onPickGallery'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_avatar_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_avatar_camera, "method 'onPickCamera'");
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
    // Clearing the target first makes any later unbind call fail fast instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}

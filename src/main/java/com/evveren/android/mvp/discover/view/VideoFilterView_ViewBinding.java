/*
 * Butter Knife binding that fills VideoFilterView's gallery, background image and filter-close
 * view fields from the source layout. It sends clicks on a separate close view to
 * onCloseViewClicked. unbind nulls the three fields and removes that click listener; calling it
 * twice throws.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.videofilter.FilterGallery;

public class VideoFilterView_ViewBinding implements Unbinder {
  private VideoFilterView target;

  private View closeView;

  public VideoFilterView_ViewBinding(final VideoFilterView target, View source) {
    this.target = target;

    target.mFilterGallery = Utils.findRequiredViewAsType(source, R.id.filter_gallery, "field 'mFilterGallery'", FilterGallery.class);
    target.mFilterBackgroud = Utils.findRequiredViewAsType(source, R.id.filter_backgroud, "field 'mFilterBackgroud'", ImageView.class);
    // This view is bound only as a field; hide toggles its enabled state, but no click handler is
    // attached here.
    target.mViewFilterClose = Utils.findRequiredView(source, R.id.vw_filter_close, "field 'mViewFilterClose'");
    View view;
    // The clickable close view is held only in closeView, not in a target field, so unbind can
    // still reach it.
    view = Utils.findRequiredView(source, R.id.vw_close, "method 'onCloseViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoFilterView target = this.target;
    // Throws on a second unbind, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterGallery = null;
    target.mFilterBackgroud = null;
    target.mViewFilterClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

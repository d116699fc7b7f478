/*
 * Looks up the six child views of a photo cell by id and stores them in the holder's fields. It
 * throws if a required view is missing, or if a typed view has the wrong class; mMask is looked up
 * as a plain View. unbind nulls the fields and can run only once.
 */
package com.evveren.android.mvp.editprofile.PhotoGrids.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.evveren.android.R;

public class PhotosGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotosGridAdapter.ItemViewHolder target;

  public PhotosGridAdapter$ItemViewHolder_ViewBinding(PhotosGridAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", ImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.item_progress, "field 'mProgress'", ProgressBar.class);
    target.mMask = Utils.findRequiredView(source, R.id.mask, "field 'mMask'");
  }

  @Override
  public void unbind() {
    PhotosGridAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mCount = null;
    target.mDelete = null;
    target.mAdd = null;
    target.mProgress = null;
    target.mMask = null;
  }
}

/*
 * Binds the one thumbnail ImageView of a selected-picture holder by id, and clears it on unbind.
 */
package com.evveren.android.mvp.photoselector.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class SelectedPicsAdapter$SelectedViewHolder_ViewBinding implements Unbinder {
  private SelectedPicsAdapter.SelectedViewHolder target;

  public SelectedPicsAdapter$SelectedViewHolder_ViewBinding(SelectedPicsAdapter.SelectedViewHolder target,
      View source) {
    this.target = target;

    target.mIvUploadSelectedItem = Utils.findRequiredViewAsType(source, R.id.fr_message_edit_bottom_view_pager, "field 'mIvUploadSelectedItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectedPicsAdapter.SelectedViewHolder target = this.target;
    // Only one unbind is allowed; the nulled target makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUploadSelectedItem = null;
  }
}

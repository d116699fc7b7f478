/*
 * Binds the three view fields of an album row holder to views looked up by id in the row, and
 * clears them again on unbind.
 */
package com.evveren.android.mvp.photoselector.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class AlbumsAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private AlbumsAdapter.AlbumHolder target;

  public AlbumsAdapter$AlbumHolder_ViewBinding(AlbumsAdapter.AlbumHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has another type, so the item layout
    // must contain all three ids.
    target.mAlbumCover = Utils.findRequiredViewAsType(source, R.id.fr_out_show_detail_frag_view_page_img, "field 'mAlbumCover'", ImageView.class);
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.hold_view, "field 'mAlbumName'", TextView.class);
    target.mAlbumMediaCount = Utils.findRequiredViewAsType(source, R.id.photo_selector_album_media_count, "field 'mAlbumMediaCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumsAdapter.AlbumHolder target = this.target;
    // Unbind works only once: the first call nulls target, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumCover = null;
    target.mAlbumName = null;
    target.mAlbumMediaCount = null;
  }
}

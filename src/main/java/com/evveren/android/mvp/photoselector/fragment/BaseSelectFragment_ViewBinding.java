/*
 * Binds the fragment_select views into BaseSelectFragment's fields by id and sends clicks on the
 * categories label to onCategoriesClicked. ButterKnife's findRequiredView calls throw when an id
 * is missing from the layout. unbind nulls every bound field and removes the click listener.
 */
package com.evveren.android.mvp.photoselector.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseSelectFragment_ViewBinding implements Unbinder {
  private BaseSelectFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View photoCategoriesView;

  public BaseSelectFragment_ViewBinding(final BaseSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mRlvAlbum = Utils.findRequiredViewAsType(source, R.id.rlv_album, "field 'mRlvAlbum'", RecyclerView.class);
    target.mRlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'mRlvPhoto'", RecyclerView.class);
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.txt_album_name, "field 'mAlbumName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_photo_categories, "field 'mPhotoCategories' and method 'onCategoriesClicked'");
    target.mPhotoCategories = Utils.castView(view, R.id.txt_photo_categories, "field 'mPhotoCategories'", TextView.class);
    photoCategoriesView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // triggers one reload.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCategoriesClicked();
      }
    });
    target.mSyncFacebookView = Utils.findRequiredView(source, R.id.sync_facebook_view, "field 'mSyncFacebookView'");
    target.mSyncInsView = Utils.findRequiredView(source, R.id.sync_ins_view, "field 'mSyncInsView'");
    target.mTittle = Utils.findRequiredView(source, R.id.tittle, "field 'mTittle'");
  }

  @Override
  public void unbind() {
    BaseSelectFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvAlbum = null;
    target.mRlvPhoto = null;
    target.mAlbumName = null;
    target.mPhotoCategories = null;
    target.mSyncFacebookView = null;
    target.mSyncInsView = null;
    target.mTittle = null;

    photoCategoriesView.setOnClickListener(null);
    photoCategoriesView = null;
  }
}

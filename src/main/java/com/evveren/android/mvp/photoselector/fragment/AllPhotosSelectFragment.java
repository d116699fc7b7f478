package com.evveren.android.mvp.photoselector.fragment;

import android.os.Bundle;

import com.evveren.android.mvp.photoselector.entity.Album;
import com.evveren.android.mvp.photoselector.contract.MediaPickerContract;
import com.evveren.android.mvp.photoselector.contract.presenter.LocalMediaPresenter;

public class AllPhotosSelectFragment extends BaseSelectFragment {

  @Override
  protected MediaPickerContract createPresenter() {
    return new LocalMediaPresenter(getContext());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Preselects the all-photos album so updateAlbumHeader loads its media instead of the album
    // list. The presenter already exists because super.onActivityCreated created it.
    selectedAlbum = Album.allPhotos();
    updateAlbumHeader();
  }

  @Override
  public void showError() {

  }

}

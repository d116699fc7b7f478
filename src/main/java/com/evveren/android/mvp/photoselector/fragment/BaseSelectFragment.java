/*
 * Shared base for picker fragments that show either an album list or a media grid in one layout,
 * with data from a presenter that each subclass supplies. onAttach requires the host to be a
 * SelectionProvider, whose SelectionManager backs the grid, and optionally forwards selection
 * changes to it. onViewCreated builds both lists, onActivityCreated creates the presenter and
 * attaches this view, and onDestroy detaches it. updateAlbumHeader asks for albums when no album
 * is selected and for that album's media otherwise; the presenter answers through showAlbums or
 * showMedia, each bringing its list to the front.
 */
package com.evveren.android.mvp.photoselector.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.photoselector.adapter.AlbumsAdapter;
import com.evveren.android.mvp.photoselector.adapter.MediaGridAdapter;
import com.evveren.android.mvp.photoselector.entity.Album;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.contract.MediaPickerContract;
import com.evveren.android.mvp.photoselector.model.SelectionManager;
import com.evveren.android.mvp.photoselector.view.GridSpacingItemDecoration;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.widget.recycleview.EndlessScrollListener;

import java.util.List;

public abstract class BaseSelectFragment extends BaseFragment
    implements MediaGridAdapter.OnSelectionChangedListener, MediaPickerContract.MediaPickerView,
    AlbumsAdapter.OnAlbumClickListener {

  /**
   * The host context must implement this, or onAttach throws; setupPhotoList reads its
   * SelectionManager, which works because onAttach runs before onViewCreated.
   */
  public interface SelectionProvider {
    SelectionManager getPhotoSource();
  }

  RecyclerView mRlvAlbum;
  RecyclerView mRlvPhoto;
  TextView mAlbumName;
  TextView mPhotoCategories;
  View mSyncFacebookView;
  View mSyncInsView;
  View mTittle;
  MediaPickerContract presenter;
  /**
   * Null means the album list is wanted; non-null means that album's media. onAlbumClick sets it,
   * onCategoriesClicked clears it.
   */
  Album selectedAlbum;

  private AlbumsAdapter albumsAdapter;
  private MediaGridAdapter photosAdapter;
  private SelectionProvider selectionProvider;

  /**
   * onFragmentShown fires only when both resumed and visibleToUser are true, whichever of onResume
   * or setUserVisibleHint sets the second one.
   */
  private boolean resumed;
  private boolean visibleToUser;
  /**
   * Null when the host does not implement the listener, in which case onSelectionChanged forwards
   * nothing.
   */
  private MediaGridAdapter.OnSelectionChangedListener photoListener;

  protected abstract MediaPickerContract createPresenter();

  private void setupAlbumList() {
    albumsAdapter = new AlbumsAdapter(getContext());
    albumsAdapter.setOnAlbumClickListener(this);

    mRlvAlbum.setLayoutManager(new LinearLayoutManager(getContext()));
    mRlvAlbum.setAdapter(albumsAdapter);

    // The presenter is created in onActivityCreated, after onViewCreated has attached this
    // listener, so an early scroll must not reach a null presenter. Both lists call the same
    // argument-free loadMore.
    mRlvAlbum.addOnScrollListener(new EndlessScrollListener() {
      @Override
      public void onLoadMore(RecyclerView rv) {
        if (presenter == null) {
          return;
        }
        presenter.loadMore();
      }
    });
  }

  private void setupPhotoList() {
    photosAdapter = new MediaGridAdapter(selectionProvider.getPhotoSource(), mRlvPhoto);
    photosAdapter.setOnSelectionChangedListener(this);

    mRlvPhoto.setHasFixedSize(true);
    // The grid has 3 columns, and the spacing decoration is given the same span count of 3, so the
    // two must change together.
    mRlvPhoto.setLayoutManager(new GridLayoutManager(getContext(), 3));
    mRlvPhoto.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dpToPx(2.0F), false));
    mRlvPhoto.setAdapter(photosAdapter);
    mRlvPhoto.addOnScrollListener(new EndlessScrollListener() {
      @Override
      public void onLoadMore(RecyclerView rv) {
        if (presenter == null) {
          return;
        }
        presenter.loadMore();
      }
    });
  }


  private void loadAlbumList() {
    // Needs the presenter, so updateAlbumHeader may only run after onActivityCreated, as the
    // subclasses do.
    presenter.loadAlbums();
  }

  @Override
  public void onPause() {
    resumed = false;
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    // resumed was just set, so only visibleToUser decides here.
    if (resumed && visibleToUser) {
      onFragmentShown();
    }
  }

  public void refreshPhotos() {
    if (photosAdapter != null) {
      photosAdapter.notifyDataSetChanged();
    }
  }

  /**
   * For example, after onCategoriesClicked the album is null, so albums load and the categories
   * label is hidden; after onAlbumClick the chosen album's media loads and its name and the label
   * are shown.
   */
  protected void updateAlbumHeader() {
    if (selectedAlbum == null) {
      loadAlbumList();
      mPhotoCategories.setVisibility(View.INVISIBLE);
    } else {
      presentAlbum(selectedAlbum);
      mPhotoCategories.setVisibility(View.VISIBLE);
      mAlbumName.setText(selectedAlbum.getDisplayName());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!(context instanceof SelectionProvider)) {
      throw new IllegalStateException("Context must implement SelectionProvider.");
    }
    selectionProvider = (SelectionProvider) context;

    if (context instanceof MediaGridAdapter.OnSelectionChangedListener) {
      photoListener = (MediaGridAdapter.OnSelectionChangedListener) context;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Any subclass work that uses the presenter must come after this call to super.
    presenter = createPresenter();
    presenter.setView(this);
  }

  @Override
  public void onSelectionChanged() {
    if (photoListener != null) {
      photoListener.onSelectionChanged();
    }
  }

  public void onCategoriesClicked() {
    selectedAlbum = null;
    updateAlbumHeader();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // Detaches this fragment so the presenter no longer holds it as its view.
      presenter.setView(null);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // The flag is stored even before resume so that onResume can use it.
    this.visibleToUser = isVisibleToUser;
    // Before resume only the flag is recorded; onResume fires onFragmentShown later if the fragment is
    // still visible.
    if (this.resumed) {
      if (this.visibleToUser) {
        onFragmentShown();
      } else {
        onFragmentHidden();
      }
    }
  }

  // Called when the fragment is resumed and visible to the user.
  public void onFragmentShown() {

  }

  // Called when the fragment is resumed but no longer visible to the user.
  public void onFragmentHidden() {

  }


  @Override
  public void showAlbumsLoading() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showAlbums(List<Album> albums) {
    mRlvAlbum.setVisibility(View.VISIBLE);
    // Both lists share the same space; bringToFront puts the album list above the grid without
    // hiding the grid.
    mRlvAlbum.bringToFront();
    albumsAdapter.setAlbums(albums);
    mAlbumName.setVisibility(View.VISIBLE);
    mPhotoCategories.setVisibility(View.INVISIBLE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_select, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupAlbumList();
    setupPhotoList();
  }

  private void presentAlbum(Album album){
    presenter.loadAlbumMedia(album);
  }

  @Override
  public void showMedia(List<MediaItem> mediaItems, String albumName) {
    mRlvPhoto.setVisibility(View.VISIBLE);
    mRlvPhoto.bringToFront();
    photosAdapter.setItems(mediaItems);
    // A null or empty name keeps the name that updateAlbumHeader already set.
    if (!TextUtils.isEmpty(albumName)){
      mAlbumName.setText(albumName);
    }
    mPhotoCategories.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAlbumClick(Album album, RecyclerView.ViewHolder holder) {
    selectedAlbum = album;
    updateAlbumHeader();
  }
}

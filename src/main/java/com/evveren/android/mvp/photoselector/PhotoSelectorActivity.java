/*
 * Lets the user pick photos from two pager pages, or take a new one with the camera and crop it,
 * and returns the chosen items to the caller. A single SelectionManager holds the selection. The
 * fragments reach it through getPhotoSource, and onSelectionChanged refreshes the horizontal strip
 * of selected pictures and hides it when nothing is chosen. The camera writes into cameraFile. A
 * result with request code 106 sends that file to UCrop, and the crop result is added as a JPEG
 * MediaItem. onSaveClick packs the selection into the "selected_items" extra and finishes with
 * RESULT_OK.
 */
package com.evveren.android.mvp.photoselector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.photoselector.adapter.MediaGridAdapter;
import com.evveren.android.mvp.photoselector.adapter.SelectedPicsAdapter;
import com.evveren.android.mvp.photoselector.model.MediaType;
import com.evveren.android.mvp.photoselector.model.SelectionManager;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.fragment.AllPhotosSelectFragment;
import com.evveren.android.mvp.photoselector.fragment.BaseSelectFragment;
import com.evveren.android.mvp.photoselector.fragment.InstagramSelectFragment;
import com.evveren.android.mvp.photoselector.view.SelectedPhotoGalleryDialog;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.view.CustomTitleView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhotoSelectorActivity extends BaseActivity implements BaseSelectFragment.SelectionProvider,
        MediaGridAdapter.OnSelectionChangedListener,
        SelectedPicsAdapter.OnItemClickListener,
        SelectedPhotoGalleryDialog.DeleteCallback {

    private static final Logger logger = LoggerFactory.getLogger(PhotoSelectorActivity.class);

    LinearLayout mSelectedPicsContainer;

    RecyclerView mSelectedPics;

    ViewPager mViewPager;

    TextView mUploadConfirm;

    TabLayout mMainIndicator;

    CustomTitleView mCustomTitleView;

    /**
     * Created in initSelectedPics; until then onSelectionChanged returns early.
     */
    SelectedPicsAdapter selectedPicsAdapter;

    /**
     * Final and owned by the activity, so both pager fragments and the strip see the same
     * selection through getPhotoSource.
     */
    private final SelectionManager selectionManager = new SelectionManager(this);

    private BaseSelectFragment photoFragment;

    private InstagramSelectFragment instagramFragment;

    private PhotoSelectorActivity.PhotoPagerAdapter pagerAdapter;

    /**
     * Temp file created once in onCreate; camera capture writes into it and the 106 branch crops
     * from it. It stays null if createTempFile throws.
     */
    private File cameraFile;

    private SelectedPhotoGalleryDialog galleryDialog;

    /**
     * Must run after ButterKnife.bind, which sets mSelectedPics, and after restoreState, so its
     * closing onSelectionChanged shows the restored items.
     */
    private void initSelectedPics() {
        selectedPicsAdapter = new SelectedPicsAdapter(this, selectionManager, mSelectedPics);
        selectedPicsAdapter.setOnItemClickListener(PhotoSelectorActivity.this);
        mSelectedPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSelectedPics.setAdapter(selectedPicsAdapter);
        onSelectionChanged();
    }

    @Override
    public SelectionManager getPhotoSource() {
        return selectionManager;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSelectionChanged() {
        // Guards against calls that arrive before initSelectedPics has created the adapter.
        if (selectedPicsAdapter == null) {
            return;
        }
        selectedPicsAdapter.reloadItems();
        // Example: with one selected item the container is VISIBLE; after removing it the count is
        // 0 and the container is GONE.
        if (selectionManager.getCount() > 0) {
            mSelectedPicsContainer.setVisibility(View.VISIBLE);
        } else {
            mSelectedPicsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.debug("onActivityResult requestCode:{}, resultCode:{}, data:{}",
                requestCode, resultCode, data);

        // Each result is first passed to instagramFragment, before any request-code handling and
        // whatever the resultCode.
        instagramFragment.handleActivityResult(requestCode, resultCode, data);
        // This check comes before the RESULT_OK test, so the camera grant is re-read even for a
        // cancelled result; if it is granted, capture starts at once into cameraFile.
        if (requestCode == 109) {
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                IntentNavigator.startCameraCapture(this, cameraFile);
            }
        }
        // Only successful results reach the crop and add steps below.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 106:
                File imageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    // The crop output gets a new temp file in the app's pictures directory, named
                    // from the current time. If it cannot be created, the crop is not started.
                    File croppedOutputFile = File.createTempFile(
                            "destination_" + TimeUtil.nowMillis(), ".jpeg", imageDirectory);
                    IntentNavigator.startImageCrop(this, Uri.fromFile(cameraFile), Uri.fromFile(croppedOutputFile));
                } catch (IOException e) {
                }
                break;
            case UCrop.REQUEST_CROP:
                try {
                    // The cropped Uri becomes a JPEG item. Any exception from reading the output
                    // or adding the item is logged at warn level, and nothing else happens.
                    Uri croppedUri = UCrop.getOutput(data);
                    final MediaItem item = new MediaItem();
                    item.setMimeType(MediaType.JPEG.toString());
                    item.setUri(croppedUri);
                    selectionManager.addItem(item);
                    onSelectionChanged();
                } catch (Exception e) {
                    logger.warn("failed to upload image", e);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        ButterKnife.bind(this);

        // Restores the earlier selection before the strip is built, then reads add_count from the
        // intent, which is 0 when the extra is absent.
        selectionManager.restoreState(savedInstanceState);
        selectionManager.setAddCount(getIntent().getIntExtra("add_count", 0));

        initSelectedPics();

        // Both fragments are created once and kept in fields, so the pager adapter hands out these
        // same instances and onDeleted can refresh each one directly.
        photoFragment = new AllPhotosSelectFragment();
        instagramFragment = new InstagramSelectFragment();
        pagerAdapter = new PhotoSelectorActivity.PhotoPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps the page that is not showing alive as well.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        mMainIndicator.setTabMode(TabLayout.MODE_FIXED);
        // A height of 0 hides the selected-tab underline.
        mMainIndicator.setSelectedTabIndicatorHeight(0);
        mMainIndicator.setSelectedTabIndicatorColor(ResourceUtils.getColor(R.color.badgeViewColorYellow));
        mMainIndicator.setupWithViewPager(mViewPager);
        // Marks the first tab's custom view as selected by hand; this is skipped when the tab has
        // no custom view.
        if (mMainIndicator.getTabAt(0) != null && mMainIndicator.getTabAt(0).getCustomView() != null) {
            mMainIndicator.getTabAt(0).getCustomView().setSelected(true);
        }

        File imageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cameraFile = File.createTempFile("destination", ".jpeg", imageDirectory);
        } catch (IOException e) {
        }

        mCustomTitleView.setOnNavigationListener(titleListener);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

    void onSaveClick(View view) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(
                "selected_items",
                (ArrayList) selectionManager.getSelectedItems()
        );
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Called after a deletion in the gallery dialog; the strip and both pages re-read the
     * selection so removed items lose their marks.
     */
    @Override
    public void onDeleted() {
        onSelectionChanged();
        photoFragment.refreshPhotos();
        instagramFragment.refreshPhotos();
    }

    @Override
    public void onItemClick(MediaItem item) {
        showGallery(item);
    }

    public void showGallery(MediaItem item) {
        // The dialog opens at the tapped item and reports deletions back through onDeleted.
        galleryDialog = SelectedPhotoGalleryDialog.getTagName();
        galleryDialog.setInitialMedia(item);
        galleryDialog.setDeleteCallback(PhotoSelectorActivity.this);
        galleryDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Left closes the activity without setting a result. Right starts camera capture when CAMERA
     * is granted, and otherwise asks for it under request code 3.
     */
    private CustomTitleView.NavigationListener titleListener = new CustomTitleView.NavigationListener() {
        @Override
        public void onLeftClicked() {
            PhotoSelectorActivity.this.finish();
        }

        @Override
        public void onRightClicked() {
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                IntentNavigator.startCameraCapture(PhotoSelectorActivity.this, cameraFile);
            } else {
                ActivityCompat.requestPermissions(PhotoSelectorActivity.this,
                        new String[] { Manifest.permission.CAMERA }, 3);
            }

        }
    };

    /**
     * Supplies the two pages: position 0 is photoFragment and any other position is
     * instagramFragment. The fragments list starts with two null slots, and only its size is used
     * by getCount, giving 2.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseSelectFragment> fragments = new ArrayList<>(Arrays.asList(new BaseSelectFragment[]{null, null}));

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            BaseSelectFragment fragment;
            switch (position) {
                case 0:
                    fragment = photoFragment;
                    break;
                default:
                    fragment = instagramFragment;
            }
            // Records the fragment in its slot. Example: position 1 stores instagramFragment at
            // index 1. A position past 1 would throw, but getCount returning 2 keeps positions at
            // 0 and 1.
            fragments.set(position, fragment);
            return fragment;
        }
    }
}

/*
 * A full-screen dialog that pages through the current photo selection and removes the photo on
 * screen when delete is tapped. onViewCreated gets the SelectionManager from the hosting activity
 * when it is a BaseSelectFragment.SelectionProvider, builds a PhotoView pager over its items and
 * opens at the item given to setInitialMedia. A delete removes the current item from that manager,
 * calls the DeleteCallback and dismisses the dialog. setInitialMedia and setDeleteCallback belong
 * before showing, since the callback is called unconditionally.
 */
package com.evveren.android.mvp.photoselector.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.fragment.BaseSelectFragment;
import com.evveren.android.mvp.photoselector.model.SelectionManager;
import com.evveren.android.util.imageapi.ImageLoaderManager;
import com.evveren.android.widget.dialog.BaseDialogFragment;
import com.evveren.android.widget.swipecard.card.HackyViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class SelectedPhotoGalleryDialog extends BaseDialogFragment {

    HackyViewPager mViewPager;
    TextView tv_delete;

    private PhotoPagerAdapter adapter;
    private SelectionManager dataSource;
    private List<MediaItem> mediaList;
    private MediaItem initialMedia;

    /**
     * Called by onDeleteClicked with no null check, so one must be set before delete can be
     * tapped.
     */
    private DeleteCallback deleteCallback;

    public interface DeleteCallback {
        void onDeleted();
    }


    /**
     * Returns a new dialog with an empty Bundle passed to setArguments.
     */
    public static SelectedPhotoGalleryDialog getTagName() {
        SelectedPhotoGalleryDialog dialog = new SelectedPhotoGalleryDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The dialog has no title, an empty full-size RelativeLayout as content, a transparent
        // window background and a MATCH_PARENT window size, so it covers the whole screen.
        Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(layout);

        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        d.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        //noinspection ConstantConditions
        WindowManager.LayoutParams wlp = d.getWindow().getAttributes();
        // 设置进出场动画
        wlp.windowAnimations = R.style.GifDialogAnim;

        return d;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_selected_photo_view;
    }

    public void onDeleteClicked(View view) {
        // The pager's current index picks the item from mediaList. The item is then removed
        // through the SelectionManager.
        dataSource.removeItem(mediaList.get(mViewPager.getCurrentItem()));
        deleteCallback.onDeleted();
        // Removal happens first, then the callback, then dismissal, so the callback sees the
        // already updated selection.
        dismissSelf();
    }

    public void setDeleteCallback(DeleteCallback callback) {
        this.deleteCallback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // dataSource and mediaList are only set when getActivity() implements
        // BaseSelectFragment.SelectionProvider; the pager code below uses mediaList directly.
        if (getActivity() != null && getActivity() instanceof BaseSelectFragment.SelectionProvider) {
            dataSource = ((BaseSelectFragment.SelectionProvider) getActivity()).getPhotoSource();
            mediaList = dataSource.getItems();
        }

        // The adapter reads mediaList, which is set only in the provider branch above.
        adapter = new PhotoPagerAdapter();
        mViewPager.setAdapter(adapter);
        // Every callback of this page listener is empty, so paging triggers no extra work.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // indexOf gives -1 when initialMedia is null or not in the list. ViewPager clamps a
        // negative index to 0, so the first page shows.
        mViewPager.setCurrentItem(mediaList.indexOf(initialMedia), false /* smoothScroll */);
    }

    @Override
    protected boolean canDismiss() {
        // Adds nothing; the base class decides whether the dialog may be dismissed.
        return super.canDismiss();
    }

    public void setInitialMedia(MediaItem media) {
        this.initialMedia = media;
    }


    /**
     * One page per mediaList entry. Each page is a new PhotoView loaded from the item's uri and sized to
     * fill the container.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            PhotoView photoView = new PhotoView(context);
            // Each page is a new PhotoView whose image is loaded from the item's uri as a string.
            ImageLoaderManager.getInstance().load(photoView, mediaList.get(position).uri.toString());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages dropped by the pager are removed from the container. instantiateItem builds a
            // fresh one if that position comes back.
            container.removeView((View) object);
        }
    }

}

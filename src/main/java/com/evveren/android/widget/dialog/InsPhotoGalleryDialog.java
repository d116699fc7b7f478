/*
 * Shows a full-screen, dimmed gallery that pages through a list of media items from a chosen start
 * index, with the owner's name, avatar and a current/total counter above it. newInstance stores
 * the data both in fields and in the arguments bundle. onCreate reloads the fields from the
 * bundle, and onViewCreated reads them to fill the header and attach a pager adapter. The adapter
 * and the page listener both read the shared photos list, so it must stay unchanged while the
 * dialog is shown.
 */
package com.evveren.android.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.imageapi.ImageLoaderManager;
import com.evveren.android.widget.swipecard.card.HackyViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class InsPhotoGalleryDialog extends BaseDialogFragment {
    /**
     * Shared by the header counter, the page listener and the adapter, with one entry per page.
     */
    List<MediaItem> photos;
    int position;
    String insName;
    String avatarUrl;

    HackyViewPager mViewPager;
    CircleImageView mIvInsAvatar;
    TextView mTvInsName;
    TextView mTvInsIndicator;

    LinearLayout mLlTopBar;

    /**
     * Values are kept in the arguments bundle too, so a dialog the system recreates after rotation
     * or process restore reads them back in onCreate. An instance made otherwise needs setData
     * before it is shown.
     */
    public static InsPhotoGalleryDialog newInstance(List<MediaItem> photos, int position, String insName, String avatarUrl) {
        InsPhotoGalleryDialog dialog = new InsPhotoGalleryDialog();
        Bundle args = new Bundle();
        // photos must not be null, because it is copied into an ArrayList so it can be stored as a
        // parcelable list.
        args.putParcelableArrayList("photos", new ArrayList<>(photos));
        args.putInt("position", position);
        args.putString("insName", insName);
        args.putString("avatarUrl", avatarUrl);
        dialog.setArguments(args);
        dialog.setData(photos, position, insName, avatarUrl);
        return dialog;
    }

    public void setData(List<MediaItem> photos, int position, String insName, String avatarUrl) {
        this.photos = photos;
        this.position = position;
        this.insName = insName;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Overwrites whatever setData stored, so after recreation the fields hold the bundled
            // copy.
            setData(args.<MediaItem>getParcelableArrayList("photos"), args.getInt("position"), args.getString("insName"), args.getString("avatarUrl"));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // An empty full-size container serves as the dialog's initial content.
        RelativeLayout imageLayout = new RelativeLayout(getActivity());
        imageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity(), R.style.FullScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(imageLayout);
        dialog.getWindow().setDimAmount(0.8f);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyProfileDialog;
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvInsName.setText(insName);
        ImageLoaderManager.getInstance().load(mIvInsAvatar, avatarUrl);
        // The addition happens before the concatenation, so position 2 with five photos reads 3/5.
        mTvInsIndicator.setText(1 + position + "/" + photos.size());

        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                if (photos != null) {
                    mTvInsIndicator.setText(1 + page + "/" + photos.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The counter is already set for this index, so it reads correctly whether or not a page
        // change is reported.
        mViewPager.setCurrentItem(position);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ins_gallery;
    }

    @Override
    protected boolean canDismiss() {
        return super.canDismiss();
    }

    class PhotoPagerAdapter extends PagerAdapter {

        /**
         * The page count follows the list size.
         */
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(container.getContext());
            // Each page builds a fresh zoomable view and loads the item's uri into it, and the
            // view itself is returned as the page key.
            ImageLoaderManager.getInstance().load(imageView, photos.get(position).uri.toString());
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity, because instantiateItem returns the page view as its key.
            return view == object;
        }
    }
}

/*
 * Wires PhotoSelectorActivity's six view fields to the selector layout and makes the
 * upload-confirm button call onSaveClick with the tapped view. The title view's navigation
 * listener is not set here; the activity attaches it in onCreate after binding. unbind nulls every
 * field, removes the confirm button's listener and can run only once.
 */
package com.evveren.android.mvp.photoselector;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class PhotoSelectorActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled in unbind; a null value makes a repeated unbind throw.
     */
    private PhotoSelectorActivity target;

    /**
     * Remembered only so unbind can remove the confirm button's listener.
     */
    private View submitView;

    public PhotoSelectorActivity_ViewBinding(final PhotoSelectorActivity activity, View view) {
        this.target = activity;

        // Each required lookup fails with its quoted description if the id is missing or the view
        // has another type.
        activity.mSelectedPicsContainer = Utils.findRequiredViewAsType(view, R.id.selected_pics_container, "field 'mSelectedPicsContainer'", LinearLayout.class);
        activity.mSelectedPics = Utils.findRequiredViewAsType(view, R.id.selected_pics, "field 'mSelectedPics'", RecyclerView.class);
        activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // A single lookup serves both the mUploadConfirm field and the onSaveClick handler.
        // castView then checks that it is a TextView.
        View view2 = Utils.findRequiredView(view, R.id.select_upload_confirm_btn, "field 'mUploadConfirm' and method 'onSaveClick'");
        activity.mUploadConfirm = Utils.castView(view2, R.id.select_upload_confirm_btn, "field 'mUploadConfirm'", TextView.class);
        this.submitView = view2;
        // The debouncing listener ignores a second tap that arrives in quick succession, so a
        // double tap does not run onSaveClick twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSaveClick(p0);
            }
        });
        activity.mMainIndicator = Utils.findRequiredViewAsType(view, R.id.main_content_indicator, "field 'mMainIndicator'", TabLayout.class);
        // The activity attaches titleListener to this view in onCreate, so binding has to happen
        // first.
        activity.mCustomTitleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'mCustomTitleView'", CustomTitleView.class);
    }

    @Override
    public void unbind() {
        PhotoSelectorActivity target = this.target;
        // A second unbind throws IllegalStateException, because the fields are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSelectedPicsContainer = null;
        target.mSelectedPics = null;
        target.mViewPager = null;
        target.mUploadConfirm = null;
        target.mMainIndicator = null;
        target.mCustomTitleView = null;

        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}

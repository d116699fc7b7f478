/*
 * Finds SelectedPhotoGalleryDialog's pager and delete label, and routes clicks on the label to
 * onDeleteClicked. unbind nulls the fields and detaches the click listener, and may run only once.
 */
package com.evveren.android.mvp.photoselector.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.swipecard.card.HackyViewPager;

public class SelectedPhotoGalleryDialog_ViewBinding implements Unbinder {
    private SelectedPhotoGalleryDialog target;

    private View deleteView;

    public SelectedPhotoGalleryDialog_ViewBinding(final SelectedPhotoGalleryDialog target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
        View view;
        // One lookup serves both the field and the click handler, so the failure message names
        // both.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDeleteClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        deleteView = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks, so a double
        // tap does not reach onDeleteClicked twice in quick succession.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeleteClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectedPhotoGalleryDialog target = this.target;
        // A second unbind throws, because target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tv_delete = null;

        // deleteView is kept only so its listener can be removed here. The listener holds the
        // dialog.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

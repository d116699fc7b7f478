/*
 * Finds MediaGrid's thumbnail, duration and selected views by id in the inflated source and stores
 * them in its fields. unbind sets them back to null. Each required lookup fails with a message
 * naming the field if the id is absent.
 */
package com.evveren.android.mvp.photoselector.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MediaGrid_ViewBinding implements Unbinder {
    private MediaGrid target;

    public MediaGrid_ViewBinding(MediaGrid target, View source) {
        this.target = target;

        target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mThumbnail'", ImageView.class);
        target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
        target.mSelected = Utils.findRequiredView(source, R.id.selected, "field 'mSelected'");
    }

    @Override
    public void unbind() {
        MediaGrid target = this.target;
        // unbind can succeed only once. A second call throws, because target is nulled on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbnail = null;
        target.mVideoDuration = null;
        target.mSelected = null;
    }
}

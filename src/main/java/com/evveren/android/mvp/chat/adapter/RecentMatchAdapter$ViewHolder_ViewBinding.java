/*
 * Binds RecentMatchAdapter.ViewHolder's container, avatar and name fields to views in the recent
 * match item by resource id; unbind nulls them and the holder reference.
 */
package com.evveren.android.mvp.chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentMatchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecentMatchAdapter.ViewHolder target;

    public RecentMatchAdapter$ViewHolder_ViewBinding(RecentMatchAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // A missing id or a view of another type makes these lookups throw IllegalStateException
        // when the holder is created.
        viewHolder.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        viewHolder.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        RecentMatchAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.llContainer = null;
            viewHolder.ivAvatar = null;
            viewHolder.tvName = null;
            return;
        }
        // Reached only on a repeat unbind, since the first call clears target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

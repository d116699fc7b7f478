/*
 * Feeds a list of famous-person items into a RecyclerView through the shared data adapter base
 * class. Each row inflates its layout and has its views bound by ButterKnife. A full bind loads
 * the avatar with Glide and shows the selection marker when the item is selected. A bind that
 * carries payloads only refreshes the marker.
 */
package com.evveren.android.mvp.famous.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.result.DataCallback;
import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.mvp.common.BaseDataAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class MonkeyFamousAdapter extends BaseDataAdapter<MonkeyFamous, MonkeyFamousAdapter.MonkeyFamousAdapterHolder> {
    /**
     * Used both to inflate rows and, handed to each holder, for its Glide loads.
     */
    private Context context;

    public MonkeyFamousAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected MonkeyFamousAdapterHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MonkeyFamousAdapterHolder holder = new MonkeyFamousAdapterHolder(LayoutInflater.from(context).inflate(R.layout.item_monkey_famous_layout, parent, false), context);
        return holder;
    }

    @Override
    protected void bindItem(MonkeyFamousAdapterHolder holder, MonkeyFamous item, int position) {
        // A null payload list makes the holder run its full bind, including the avatar load.
        holder.bind(item, null, position);
    }

    @Override
    protected boolean bindItemWithPayloads(MonkeyFamousAdapterHolder holder, MonkeyFamous item, List<Object> payloads, int position) {
        holder.bind(item, payloads, position);
        return true;
    }

    public static class MonkeyFamousAdapterHolder extends RecyclerView.ViewHolder implements DataCallback<MonkeyFamous> {
        private Context context;

        CircleImageView mAvatar;
        ImageView mSelectOutSide;


        public MonkeyFamousAdapterHolder(View itemView, Context context) {
            super(itemView);
            // Must run before any bind, since it fills mAvatar and mSelectOutSide; a view missing
            // from the row layout makes it throw.
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bind(MonkeyFamous item, List<Object> payloads, int position) {
            if (item == null) {
                return;
            }
            if (payloads == null || payloads.isEmpty()) {
                // An exception while starting the avatar load is swallowed, so the marker
                // visibility below is still set.
                try {
                    DrawableRequestBuilder requestBuilder = Glide.with(context).load(item.getAvatarUrl());
                    requestBuilder.placeholder(R.drawable.placeholder_large_avatar);
                    requestBuilder.fitCenter();
                    requestBuilder.dontAnimate();
                    requestBuilder.into(mAvatar);
                } catch (Exception e) {
                }

                mSelectOutSide.setVisibility(item.isSelect()? View.VISIBLE:View.GONE);
            } else {
                mSelectOutSide.setVisibility(item.isSelect()? View.VISIBLE:View.GONE);
            }
        }

    }
}

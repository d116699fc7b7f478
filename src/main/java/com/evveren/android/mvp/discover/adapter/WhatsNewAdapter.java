/*
 * Lists What's New sections, each row showing a subtitle, a description and an image.
 * onCreateViewHolder inflates item_whats_new with the context kept by BaseListAdapter. bindItem,
 * which overrides that base class, sets the texts and loads the image either from a file on disk
 * through Glide or from the item's image address through ImageLoaderManager.
 */
package com.evveren.android.mvp.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.SectionEntity;
import com.evveren.android.mvp.common.BaseListAdapter;
import com.evveren.android.util.imageapi.ImageLoaderManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class WhatsNewAdapter extends BaseListAdapter<SectionEntity, WhatsNewAdapter.NewHolder> {

    static class NewHolder extends RecyclerView.ViewHolder {
        TextView tvSubtitle;
        TextView tvDescription;
        ImageView ivImage;

        NewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public WhatsNewAdapter(List<SectionEntity> mData, Context context) {
        super(mData, context);
    }

    @Override
    protected void bindItem(final NewHolder holder, SectionEntity item, int position) {
        holder.tvSubtitle.setText(item.getSubtitle());
        holder.tvDescription.setText(item.getDescription());
        // getImageFilePath must not return null here, since exists() is called on the result
        // directly.
        File file = item.getImageFilePath();
        // One request a row, bound to its view: the cached file when present, else the URL.
        if (!file.exists()) {
            ImageLoaderManager.getInstance().load(holder.ivImage, item.getImage());
            return;
        }
        // asBitmap decodes the file as a still bitmap, so an animated image shows only one frame.
        Glide.with(context)
                .load(file)
                .asBitmap()
                .into(holder.ivImage);
    }

    @Override
    public NewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_whats_new, parent, false);
        return new NewHolder(view);
    }
}

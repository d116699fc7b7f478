/*
 * Shows a list of force-update entries, each with an optional text block, an optional image loaded
 * asynchronously and an optional ring marker. onCreateViewHolder inflates a row, and its
 * ViewHolder gets its views from the Butter Knife binder and forwards row clicks. onBindViewHolder
 * then sets visibility, margins, gravity and content from the ForceUpdateItem at that position.
 * The item list is kept by reference from the constructor, so callers that change it must notify
 * the adapter themselves.
 */
package com.evveren.android.mvp.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class ForceUpdateAdapter extends RecyclerView.Adapter<ForceUpdateAdapter.ViewHolder> {
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private List<ForceUpdateItem> mItems;

    /**
     * items may be null; getItemCount then reports zero, so no row is ever bound.
     */
    public ForceUpdateAdapter(Context context, List<ForceUpdateItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.force_update_item, parent, false);
        return new ForceUpdateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ForceUpdateItem item = mItems.get(position);
        // Both branches set text and visibility because a recycled row keeps whatever state the
        // last item it showed left behind.
        if (TextUtils.isEmpty(item.text)) {
            holder.tvText.setText("");
            holder.llText.setVisibility(View.GONE);
        } else {
            holder.tvText.setText(item.text);
            holder.llText.setVisibility(View.VISIBLE);
        }


        if (null != item.imgUrl && item.imgUrl.length() > 0) {
            holder.cardImg.setVisibility(View.VISIBLE);
            holder.ivImg.setVisibility(View.VISIBLE);
            // The URL stored as the tag marks which image the row currently expects. The callback
            // below ignores a bitmap whose URL no longer matches, for example when the row was
            // rebound to another item before the load finished.
            holder.ivImg.setTag(item.imgUrl);
            // Glide is given the application instance rather than mContext, so the request follows
            // the application's lifecycle instead of the one of the Context passed in.
            Glide.with(CCApplication.getInstance()).load(item.imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                    if (bitmap != null && item.imgUrl.equals(holder.ivImg.getTag())) {
                        // Scales the bitmap to the image view's measured width, then sizes the
                        // card's height from the same bitmap at that width, so the card keeps the
                        // image's aspect ratio.
                        ViewUtils.setScaledBitmap(bitmap, holder.ivImg,
                                holder.ivImg.getMeasuredWidth());
                        ViewUtils.adjustViewHeightToBitmap(bitmap, holder.cardImg,
                                holder.ivImg.getMeasuredWidth());
                    }
                }
            });
        } else {
            holder.cardImg.setVisibility(View.GONE);
            holder.ivImg.setVisibility(View.GONE);
            // Clearing the tag makes any load still in flight for this row fail the equals check
            // in the callback.
            holder.ivImg.setTag(null);
        }

        // type must not be null here. A "list" row is left-aligned with the ring shown, and its
        // text block gets a 4dp top margin when ringCount > 0, else 12dp. Every other type is
        // centred, has no ring and gets 12dp.
        if (item.type.equals("list")) {
            holder.tvText.setGravity(Gravity.LEFT | Gravity.START);
            holder.ivRing.setVisibility(View.VISIBLE);
            if (item.ringCount > 0) {
                ViewUtils.setMargins(holder.llText, 0, SizeUtils.dp2px(4.0F), 0, 0);
            } else {
                ViewUtils.setMargins(holder.llText, 0, SizeUtils.dp2px(12.0F), 0, 0);
            }
        } else {
            ViewUtils.setMargins(holder.llText, 0, SizeUtils.dp2px(12.0F), 0, 0);
            holder.tvText.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.ivRing.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // For a non-empty list this is the same as mItems.size(); the check only handles a null
        // list.
        if (null == mItems || mItems.size() == 0) {
            return 0;
        }
        return mItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, final ForceUpdateItem item);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardImg;
        ImageView ivRing;
        ImageView ivImg;
        TextView tvText;
        LinearLayout llText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position in the adapter, which can differ
            // from the position it was bound at after insertions or removals.
            int position = getAdapterPosition();
            ForceUpdateItem item = mItems.get(position);
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position, item);
            }
        }
    }
}

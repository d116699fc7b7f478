/*
 * A square grid cell showing a media thumbnail, a duration label for videos and a selected marker.
 * setThumbnailInfo must come before setMedia, because setMedia immediately loads the thumbnail
 * through the configured ImageEngine using that info's width and placeholder. A tap on the cell is
 * passed to the registered listener together with the thumbnail view, the item and the holder
 * stored in ThumbnailInfo. While checking is disabled the cell is drawn under a dark overlay.
 */
package com.evveren.android.mvp.photoselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.photoselector.SelectionConfig;
import com.evveren.android.mvp.photoselector.engine.ImageEngine;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.ResourceUtils;

public class MediaGrid extends SquareFrameLayout implements View.OnClickListener {

    private static final int overlayColor = ResourceUtils.getColor(R.color.black_80opacity);

    ImageView mThumbnail;
    TextView mVideoDuration;
    View mSelected;

    private MediaItem media;
    /**
     * Starts false, so a new cell is drawn dimmed until setCheckEnabled(true) is called.
     */
    private boolean checkEnabled;

    private OnMediaGridClickListener clickListener;

    /**
     * Provides the load width, the placeholder and the holder for click callbacks. loadThumbnail
     * and onClick read it without a null check.
     */
    private ThumbnailInfo thumbnailInfo;

    public static class ThumbnailInfo {
        int width;
        Drawable placeholder;
        RecyclerView.ViewHolder viewHolder;

        public ThumbnailInfo(int width, Drawable placeholder, RecyclerView.ViewHolder viewHolder) {
            this.width = width;
            this.placeholder = placeholder;
            this.viewHolder = viewHolder;
        }
    }

    public MediaGrid(Context context) {
        super(context);
        init(context);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view first, so that ButterKnife.bind can fill
        // mThumbnail, mVideoDuration and mSelected before setMedia uses them.
        LayoutInflater.from(context).inflate(R.layout.view_media_grid_content, this, true);
        ButterKnife.bind(this, this);
        setOnClickListener(this);
    }

    public void setThumbnailInfo(ThumbnailInfo info) {
        this.thumbnailInfo = info;
    }

    public void setMedia(MediaItem item) {
        this.media = item;
        loadThumbnail();
        updateVideoDuration();
    }

    private void loadThumbnail() {
        ImageEngine imageEngine = SelectionConfig.getInstance().imageEngine;
        Context context = getContext();
        imageEngine.loadThumbnail(context, thumbnailInfo.width, thumbnailInfo.placeholder, mThumbnail, media.getContentUri());
    }

    private void updateVideoDuration() {
        if (media.isVideo()) {
            mVideoDuration.setVisibility(VISIBLE);
            // duration is divided by 1000, so it is taken as milliseconds: 75000 gives 75 seconds,
            // formatted as 01:15.
            mVideoDuration.setText(DateUtils.formatElapsedTime(media.duration / 1000));
        } else {
            mVideoDuration.setVisibility(GONE);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The overlay is painted after super.draw, so it covers the children as well.
        super.draw(canvas);

        // dim the item when checking is disabled
        if (!checkEnabled) {
            canvas.drawColor(overlayColor);
        }
    }

    public MediaItem getMedia() {
        return media;
    }

    @Override
    public void onClick(View v) {
        // The listener is only called for clicks on the cell itself. A missing listener makes the
        // tap do nothing.
        if (clickListener != null && v == this) {
            clickListener.onItemClick(mThumbnail, media, thumbnailInfo.viewHolder);
        }
    }

    public void setCheckEnabled(boolean enabled) {
        // Invalidates only on an actual change. The redraw then adds or removes the overlay.
        if (checkEnabled != enabled) {
            checkEnabled = enabled;
            invalidate();
        }
    }

    public void setChecked(boolean check) {
        if (check) {
            mSelected.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's layout space, so toggling selection
            // does not shift the cell's contents.
            mSelected.setVisibility(INVISIBLE);
        }
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnMediaGridClickListener {
        void onItemClick(View view, MediaItem item, RecyclerView.ViewHolder holder);
    }
}

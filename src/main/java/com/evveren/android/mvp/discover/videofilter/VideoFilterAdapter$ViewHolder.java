package com.evveren.android.mvp.discover.videofilter;

import android.widget.ImageView;
import android.widget.TextView;

import com.evveren.android.widget.progressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the label, filter image and loading views of one video filter item, filled and cleared by
 * VideoFilterAdapter$ViewHolder_ViewBinding.
 */
class VideoFilterAdapter$ViewHolder {
    ImageView mFilterImageView;
    CircleImageView mImageLoadingView;
    CircleProgressBar mLoadingView;
    TextView mTextView;
}

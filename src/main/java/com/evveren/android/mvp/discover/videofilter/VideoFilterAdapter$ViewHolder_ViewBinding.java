/*
 * Binds a VideoFilterAdapter$ViewHolder to an item view with Butter Knife: the constructor looks
 * up each of the four views by id and type and stores it in the holder, and unbind clears those
 * fields once.
 */
package com.evveren.android.mvp.discover.videofilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.progressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoFilterAdapter$ViewHolder target;

  public VideoFilterAdapter$ViewHolder_ViewBinding(VideoFilterAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'mTextView'", TextView.class);
    target.mFilterImageView = Utils.findRequiredViewAsType(source, R.id.mImageview, "field 'mFilterImageView'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.video_greet_progress, "field 'mLoadingView'", CircleProgressBar.class);
    target.mImageLoadingView = Utils.findRequiredViewAsType(source, R.id.mImageBackground, "field 'mImageLoadingView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    VideoFilterAdapter$ViewHolder target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the item's views.
    target.mTextView = null;
    target.mFilterImageView = null;
    target.mLoadingView = null;
    target.mImageLoadingView = null;
  }
}

/*
 * Looks up the gallery's pager, avatar, name, counter and top bar views in the inflated layout and
 * assigns them directly to the dialog's fields, so those fields must stay visible within the
 * package. unbind sets the fields back to null, so the dialog holds no views once its view is
 * gone.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.swipecard.card.HackyViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class InsPhotoGalleryDialog_ViewBinding implements Unbinder {
  private InsPhotoGalleryDialog target;

  public InsPhotoGalleryDialog_ViewBinding(InsPhotoGalleryDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mIvInsAvatar = Utils.findRequiredViewAsType(source, R.id.iv_ins_avatar, "field 'mIvInsAvatar'", CircleImageView.class);
    target.mTvInsName = Utils.findRequiredViewAsType(source, R.id.tv_ins_name, "field 'mTvInsName'", TextView.class);
    target.mTvInsIndicator = Utils.findRequiredViewAsType(source, R.id.tv_ins_indicator, "field 'mTvInsIndicator'", TextView.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLlTopBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InsPhotoGalleryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIvInsAvatar = null;
    target.mTvInsName = null;
    target.mTvInsIndicator = null;
    target.mLlTopBar = null;
  }
}

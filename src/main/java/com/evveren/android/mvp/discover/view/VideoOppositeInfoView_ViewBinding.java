/*
 * Butter Knife binding that assigns the overlay's bottom view, avatar, name, gender, flag and
 * country views from the source layout. It routes taps on the mask background to onViewClicked.
 * unbind nulls those six fields, detaches the mask's click listener and throws if called again.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoOppositeInfoView_ViewBinding implements Unbinder {
  private VideoOppositeInfoView target;

  private View clickView;

  public VideoOppositeInfoView_ViewBinding(final VideoOppositeInfoView target, View source) {
    this.target = target;

    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // findRequiredViewAsType casts to ImageView, so the layout must declare this id as an image
    // view or binding fails.
    target.mGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mGender'", ImageView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mCountry'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mask_bg, "method 'onViewClicked'");
    // The mask is not a target field, so it is kept here for unbind to detach its listener.
    clickView = view;
    // The debouncing listener drops a click arriving before the previous one is handled, alongside
    // the fast-click check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoOppositeInfoView target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mGender = null;
    target.mCountryFlag = null;
    target.mCountry = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}

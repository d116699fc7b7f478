/*
 * Looks up the six profile views of MatchUserView's layout by id, each with its expected type, and
 * assigns them to its fields; unbind clears them and refuses a second call.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchUserView_ViewBinding implements Unbinder {
  private MatchUserView target;

  public MatchUserView_ViewBinding(MatchUserView target, View source) {
    this.target = target;

    // Each lookup fails with its description if the id is missing or the view is not of the given
    // class, so no field is left null once construction finishes.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.match_user_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", ImageView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchUserView target = this.target;
    // target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mAge = null;
    target.mGender = null;
    target.mCountryFlag = null;
    target.mCountry = null;
  }
}

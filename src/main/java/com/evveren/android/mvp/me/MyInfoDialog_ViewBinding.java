/*
 * Looks up each of MyInfoDialog's view fields by id in the inflated layout and assigns it after a
 * type-checked cast. No click listeners are set here; the dialog attaches its own for iv_close and
 * tv_change_avatar. MyInfoDialog keeps this Unbinder and calls unbind() in onDestroyView, which
 * nulls the same fields and throws if called a second time.
 */
package com.evveren.android.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MyInfoDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is detected.
   */
  private MyInfoDialog target;

  public MyInfoDialog_ViewBinding(MyInfoDialog target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids, or holding a view of the
    // wrong type there, makes construction throw before getTagName runs.
    target.ivBigAvatar = Utils
        .findRequiredViewAsType(source, R.id.iv_big_avatar, "field 'ivBigAvatar'", ImageView.class);
    target.tvName = Utils
        .findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGender = Utils
        .findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.llNameSpace = Utils
        .findRequiredViewAsType(source, R.id.ll_name_space, "field 'llNameSpace'", LinearLayout.class);
    target.ivCountry = Utils
        .findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvCountry = Utils
        .findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.llCountry = Utils
        .findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.tvJob = Utils
        .findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.llMain = Utils
        .findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivClose = Utils
        .findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvChangeAvatar = Utils
        .findRequiredViewAsType(source, R.id.tv_change_avatar, "field 'tvChangeAvatar'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; no listeners were added that need removing.
    target.ivBigAvatar = null;
    target.tvName = null;
    target.ivGender = null;
    target.llNameSpace = null;
    target.ivCountry = null;
    target.tvCountry = null;
    target.llCountry = null;
    target.tvJob = null;
    target.llMain = null;
    target.ivClose = null;
    target.tvChangeAvatar = null;
  }
}

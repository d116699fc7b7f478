/*
 * Binds LoginSlidePageFragment's image and description views by id from the given root and nulls
 * them on unbind; a second unbind throws.
 */
package com.evveren.android.mvp.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class LoginSlidePageFragment_ViewBinding implements Unbinder {
  private LoginSlidePageFragment target;

  public LoginSlidePageFragment_ViewBinding(LoginSlidePageFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    target.mTextDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTextDes'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSlidePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextDes = null;
  }
}

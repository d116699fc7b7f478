/*
 * Fills the signed-in user's item holder for the spotlight presenter from its inflated layout. The
 * constructor finds six views by id (avatar, icon, Lottie animation, background frame, name and
 * container) and assigns each one to the holder; unbind nulls them all. No click listeners are set
 * here; the presenter attaches the container's click itself.
 */
package com.evveren.android.mvp.spotlight;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpotlightPresenterImpl$MeItemHolder_ViewBinding implements Unbinder {
  private SpotlightPresenterImpl.MeItemHolder target;

  public SpotlightPresenterImpl$MeItemHolder_ViewBinding(SpotlightPresenterImpl.MeItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the bound layout
    // must contain all six views.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'avatar'", CircleImageView.class);
    target.spotLightIcon = Utils.findRequiredViewAsType(source, R.id.iv_spot_light_icon, "field 'spotLightIcon'", ImageView.class);
    target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'lottieAnimation'", LottieAnimationView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'background'", FrameLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpotlightPresenterImpl.MeItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.avatar = null;
    target.spotLightIcon = null;
    target.lottieAnimation = null;
    target.background = null;
    target.name = null;
    target.mContainer = null;
  }
}

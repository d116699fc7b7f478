/*
 * Connects the discover layout to the fragment by copying three views found by id into its
 * package-private fields when the fragment binds its root view. findRequiredView and
 * findRequiredViewAsType throw if an id is missing or the view has the wrong type. unbind nulls
 * the same fields and can run only once.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.mVideoPageView = Utils.findRequiredView(source, R.id.tab_online_widget_pager_container, "field 'mVideoPageView'");
    target.mVoicePageView = Utils.findRequiredView(source, R.id.tab_voice_widget_pager_container, "field 'mVoicePageView'");
    target.mSpotLightWrapper = Utils.findRequiredViewAsType(source, R.id.spotlight_wrapper, "field 'mSpotLightWrapper'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPageView = null;
    target.mVoicePageView = null;
    target.mSpotLightWrapper = null;
  }
}

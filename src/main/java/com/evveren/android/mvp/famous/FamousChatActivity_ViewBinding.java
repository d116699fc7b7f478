/*
 * Connects FamousChatActivity's view fields and click handlers to its inflated layout. The
 * constructor looks up each id in source and stores the view in the matching field, and unbind
 * undoes every assignment. ButterKnife.bind in the activity's onCreate creates this object, so the
 * fields can be used only after that call. Every lookup is required, so a layout missing any of
 * these ids fails at bind time, with the quoted field or method name in the message.
 */
package com.evveren.android.mvp.famous;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsLiveWindowExt;
import com.evveren.android.R;
import com.evveren.android.widget.MonkeyPlayerView;
import com.evveren.android.widget.progressbar.MonkeyCircularProgressView;

public class FamousChatActivity_ViewBinding implements Unbinder {
  private FamousChatActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View refreshView;
  private View backView;
  private View shareView;

  public FamousChatActivity_ViewBinding(final FamousChatActivity target,
    View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so a layout change to a different view
    // type fails here rather than at first use.
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.view_thumbnail, "field 'mThumbView'", ImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.view_player, "field 'mPlayerView'", MonkeyPlayerView.class);
    target.mPreviewSurface = Utils.findRequiredViewAsType(source, R.id.view_preview, "field 'mPreviewSurface'", NvsLiveWindowExt.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", NvsLiveWindow.class);

    View view;
    // One lookup serves both the mRefreshView field and the onClickRefresh handler.
    view = Utils.findRequiredView(source, R.id.view_refresh, "field 'mRefreshView' and method 'onClickRefresh'");
    target.mRefreshView = view;
    refreshView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, on top of the
    // activity's own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRefresh();
      }
    });

    target.mOverlayView = Utils.findRequiredView(source, R.id.view_overlay, "field 'mOverlayView'");
    target.mCompletePage = Utils.findRequiredView(source, R.id.page_share, "field 'mCompletePage'");
    target.mSaveProgressGroup = Utils.findRequiredView(source, R.id.progress_save_root, "field 'mSaveProgressGroup'");
    target.mSaveProgress = Utils.findRequiredViewAsType(source, R.id.progress_save, "field 'mSaveProgress'", MonkeyCircularProgressView.class);
    target.mMainShareButton = Utils.findRequiredView(source, R.id.share_main_button, "field 'mMainShareButton'");
    target.mMainShareIcon = Utils.findRequiredViewAsType(source, R.id.share_main_icon, "field 'mMainShareIcon'", ImageView.class);
    target.mMainShareText = Utils.findRequiredViewAsType(source, R.id.share_main_text, "field 'mMainShareText'", TextView.class);
    target.mShareContainer = Utils.findRequiredViewAsType(source, R.id.share_container, "field 'mShareContainer'", LinearLayout.class);
    target.mFamousInfoBar = Utils.findRequiredViewAsType(source, R.id.ll_famous_info, "field 'mFamousInfoBar'", LinearLayout.class);
    target.mFamousAvatar = Utils.findRequiredViewAsType(source, R.id.famous_avatar, "field 'mFamousAvatar'", ImageView.class);
    target.mFamousText_1 = Utils.findRequiredViewAsType(source, R.id.famous_text_1, "field 'mFamousText_1'", TextView.class);
    target.mFamousText_2 = Utils.findRequiredViewAsType(source, R.id.famous_text_2, "field 'mFamousText_2'", TextView.class);
    target.mTopUserSticker = Utils.findRequiredView(source, R.id.cc_user_sticker, "field 'mTopUserSticker'");
    target.mTopUserId = Utils.findRequiredViewAsType(source, R.id.top_uid_text, "field 'mTopUserId'", TextView.class);
    target.mStickerView = Utils.findRequiredView(source, R.id.sticker_view, "field 'mStickerView'");

    // iv_back and share_button have no field; they are looked up only to attach onViewClicked and
    // onClickShare.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.share_button, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  @Override public void unbind() {
    FamousChatActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbView = null;
    target.mPlayerView = null;
    target.mPreviewSurface = null;
    target.mSurfaceView = null;
    target.mRefreshView = null;
    target.mOverlayView = null;
    target.mCompletePage = null;
    target.mSaveProgressGroup = null;
    target.mSaveProgress = null;
    target.mMainShareButton = null;
    target.mMainShareIcon = null;
    target.mMainShareText = null;
    target.mShareContainer = null;
    target.mFamousInfoBar = null;
    target.mFamousAvatar = null;
    target.mFamousText_1 = null;
    target.mFamousText_2 = null;
    target.mTopUserSticker = null;
    target.mTopUserId = null;
    target.mStickerView = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

/*
 * Wires the share dialog's layout views onto its fields and routes taps on the share button to
 * onViewClicked, undoing all of this on unbind.
 */
package com.evveren.android.mvp.famous.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ShareConfirmDialog_ViewBinding implements Unbinder {
  private ShareConfirmDialog target;

  /**
   * Kept so unbind can detach the click listener from the share button after the field is nulled.
   */
  private View shareButtonView;

  public ShareConfirmDialog_ViewBinding(final ShareConfirmDialog target, View source) {
    this.target = target;

    target.mIvShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'mIvShareIcon'", ImageView.class);
    target.mTvShareTo = Utils.findRequiredViewAsType(source, R.id.tv_share_to, "field 'mTvShareTo'", TextView.class);
    target.mTvShareContent1 = Utils.findRequiredViewAsType(source, R.id.tv_share_content1, "field 'mTvShareContent1'", TextView.class);
    target.mTvShareContent2 = Utils.findRequiredViewAsType(source, R.id.tv_share_content2, "field 'mTvShareContent2'", TextView.class);
    View view;
    // The share button is looked up once as a plain view, so the same instance serves both as the
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_share_button, "field 'mTvShareButton' and method 'onViewClicked'");
    target.mTvShareButton = Utils.castView(view, R.id.tv_share_button, "field 'mTvShareButton'", TextView.class);
    shareButtonView = view;
    // ButterKnife's debouncing listener filters out back-to-back clicks before doClick runs, in
    // addition to the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShareIcon = null;
    target.mTvShareTo = null;
    target.mTvShareContent1 = null;
    target.mTvShareContent2 = null;
    target.mTvShareButton = null;

    // Removing the listener drops the reference that the view holds back to the dialog.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}

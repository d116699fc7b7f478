/*
 * Dialog that shows one share target's app icon, a line naming the app and two lines of share
 * text, and hands that target back to the listener when the share button is tapped. The tap
 * reaches onViewClicked through the generated ButterKnife binding. After notifying the listener,
 * the dialog dismisses itself.
 */
package com.evveren.android.mvp.famous.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.response.IdolModeInfoResponse;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class ShareConfirmDialog extends BaseDialogFragment {

    ImageView mIvShareIcon;
    TextView mTvShareTo;
    TextView mTvShareContent1;
    TextView mTvShareContent2;
    TextView mTvShareButton;

    /**
     * Both fields stay null until setShareData; the listener may be null, in which case a tap only
     * closes the dialog.
     */
    private IdolModeInfoResponse.ShareMethod shareMethod;
    private OnShareSelectedListener listener;

    /**
     * Must be called before the view is created. If shareMethod is missing when the view is
     * created, for example after the system recreates the dialog, the dialog dismisses itself.
     */
    public void setShareData(IdolModeInfoResponse.ShareMethod shareMethod,
                             OnShareSelectedListener listener) {
        this.shareMethod = shareMethod;
        this.listener = listener;
    }

    public void onViewClicked() {
        // Taps that ClickUtils reports as too fast are ignored before the listener is reached.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if(listener != null)
            listener.onShareSelected(shareMethod);

        // Dismisses whether or not a listener was set.
        this.dismissSelf();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shareMethod == null) {
            this.dismissSelf();
            return;
        }
        // fetch icon
        DrawableRequestBuilder requestBuilder = Glide.with(this)
                .load(shareMethod.getApp_icon());
        // Animations are turned off so the loaded icon replaces the placeholder state directly.
        requestBuilder.dontAnimate();
        requestBuilder.into(mIvShareIcon);

        // A fixed prefix is joined with the app name; a null name would show as the text null.
        mTvShareTo.setText("分享至" + shareMethod.getApp_name());
        mTvShareContent1.setText(shareMethod.getShare_content_1());
        mTvShareContent2.setText(shareMethod.getShare_content_2());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_to_knight_layout;
    }

    public interface OnShareSelectedListener {
        void onShareSelected(IdolModeInfoResponse.ShareMethod shareMethod);
    }
}

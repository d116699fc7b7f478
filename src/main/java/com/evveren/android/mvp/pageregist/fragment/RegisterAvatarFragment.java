/*
 * Handles the avatar page. Tapping the image opens the picture dialog through the page activity.
 * loadAvatar shows the uploaded image and sets hasAvatar, giving the confirm button its enabled
 * look, while resetAvatar clears that flag. Confirm calls the activity's onUploadStart only when
 * an avatar is present and the tap is not a fast repeat. When the views are already unbound,
 * showLoading and loadAvatar report an upload error to the activity instead.
 */
package com.evveren.android.mvp.pageregist.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.util.ClickUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class RegisterAvatarFragment extends BaseRegisterFragment {

    CircleImageView mAvatar;
    RelativeLayout  mLoadingView;
    View            mConfirmBtn;
    TextView        mTipsText;
    View            mTipsIcon;
    /**
     * This flag is the only gate on confirm: loadAvatar sets it and resetAvatar clears it.
     */
    private boolean hasAvatar;

    public void showLoading(boolean show) {
        // Once the views are unbound, the activity is told the upload failed instead of updating
        // the screen.
        if (mLoadingView == null) {
            getPageActivity().showUploadError();
            return;
        }
        if (show) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_avatar, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    public void loadAvatar(String avatarUrl) {
        if (mAvatar == null) {
            getPageActivity().showUploadError();
            return;
        }
        // Glide scales the image to fill the circular view and shows it without a fade.
        DrawableRequestBuilder requestBuilder = Glide.with(this).load(avatarUrl);
        requestBuilder.centerCrop();
        requestBuilder.dontAnimate();
        requestBuilder.into(mAvatar);
        // Loading is hidden as soon as the image request is queued, not when the image finishes
        // drawing.
        showLoading(false);
        mAvatar.setClickable(true);
        hasAvatar = true;
        mConfirmBtn.setBackgroundResource(R.drawable.shape_register_btn_enabled);
    }

    public void onPhotoChooseClicked(View view) {
        getPageActivity().showPictureDialog();
    }

    public void onConfirmClick() {
        // ClickUtils.isFastClick filters repeated taps on top of the binding's debouncing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (hasAvatar) {
            getPageActivity().onUploadStart();
        }
    }

    /**
     * Only the loading overlay and the flag change; the shown image and the confirm button's
     * background stay as they were.
     */
    public void resetAvatar() {
        if (mAvatar == null) {
            return;
        }
        showLoading(false);
        mAvatar.setClickable(true);
        hasAvatar = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same deferred alignment as the other register pages: top-aligned when the tip wraps,
        // centered when it fits on one line.
        view.post(new Runnable() {
            @Override
            public void run() {
                if(mTipsText==null){return;}
                int lines = mTipsText.getLineCount();
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) mTipsIcon.getLayoutParams();
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) mTipsText.getLayoutParams();
                if (lines > 1) {
                    iconParams.gravity = Gravity.TOP;
                    textParams.gravity = Gravity.TOP;
                } else {
                    iconParams.gravity = Gravity.CENTER_VERTICAL;
                    textParams.gravity = Gravity.CENTER_VERTICAL;
                }
                mTipsIcon.setLayoutParams(iconParams);
                mTipsText.setLayoutParams(textParams);
            }
        });
    }
}

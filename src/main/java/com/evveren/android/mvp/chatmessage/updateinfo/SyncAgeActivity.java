/*
 * Screen that runs a profile sync. Tapping the sync button shows loading and asks the presenter to
 * submit, and the presenter reports failures through handleSyncError. That method routes each
 * event string to a hook and then always hides the loading indicator. onCreate creates the
 * presenter after setting the layout and binding views, and the activity forwards lifecycle
 * callbacks and activity results to it. Subclasses change behaviour by overriding the empty error
 * hooks or createPresenter.
 */
package com.evveren.android.mvp.chatmessage.updateinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.ToastUtil;
import com.evveren.android.view.CustomTitleView;

public class SyncAgeActivity extends CommonActivity implements SyncContract.SyncView {

    protected CustomTitleView mTitleView;

    protected ImageView mImageView;

    protected TextView mDescriptionView;

    protected TextView mSyncBtn;

    protected TextView mTipsView;

    protected SyncAgePresenter presenter;

    /**
     * Events must match these literals exactly; unknown events and no user just hide the loading.
     * For sync error, the first param becomes the message, so params {404} gives 404 and no params
     * gives null.
     */
    @Override
    public void handleSyncError(String event, Object... params) {
        switch (event) {
            case "connect error":
                onConnectError();
                break;
            case "authorize error":
                onAuthorizeError();
                break;
            case "canceled error":
                ToastUtil.showToast("Sync canceled");
                break;
            case "sync error":
                onSyncError(params.length > 0 ? String.valueOf(params[0]) : null);
                break;
            case "no user":
                break;
            case "facebook id not match error":
                onIdMismatch();
                break;
        }
        dismissLoading();
    }

    /**
     * Empty hooks that subclasses override to react to particular failures.
     */
    protected void onConnectError() {
    }

    protected void onAuthorizeError() {
    }

    protected void onIdMismatch() {
    }

    protected void onSyncError(String msg) {
    }

    protected SyncAgePresenter createPresenter() {
        return new SyncAgePresenter(this);
    }

    /**
     * Loading is shown before submitting because handleSyncError is what dismisses it when the
     * submit fails.
     */
    protected void startSync() {
        showLoading();
        presenter.submitSync();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    public void onClick() {
        startSync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_age);
        // Binding must come before the title listener is set, since mTitleView is only filled in
        // by binding.
        ButterKnife.bind(this);

        mTitleView.setOnNavigationListener(new CustomTitleView.NavigationListener() {
            @Override
            public void onLeftClicked() {
                onBackPressed();
            }

            @Override
            public void onRightClicked() {

            }
        });
        // The presenter starts fetching the current user when constructed, so a sync tapped before
        // the fetch completes is reported as no user.
        presenter = createPresenter();
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }
}

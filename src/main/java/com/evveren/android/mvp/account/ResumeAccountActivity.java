/*
 * Lets a user resume an account that is scheduled for deletion. Resume shows a loading dialog and
 * sends the resume request through the presenter. The resume callbacks dismiss the dialog and then
 * finish the activity or show a toast. Cancel logs out and returns to the login screen. Back
 * presses are ignored, so the screen is left only through these two buttons. The delete callbacks
 * are empty because this screen never calls scheduleDelete.
 */
package com.evveren.android.mvp.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ToastUtil;

public class ResumeAccountActivity extends BaseActivity implements DeleteAccountContract.DeleteAccountView {

    private DeleteAccountPresenter presenter;

    public void onResumeClick() {
        // Dismissed in onResumeSuccess or onResumeFailed. If the activity is inactive when the
        // response arrives, both callbacks are skipped.
        showLoading();
        presenter.resumeAccount();
    }

    public void onCancelClick() {
        // Logs out, clears the stored link and finishes this activity, then opens the login screen
        // from here as well.
        presenter.clearAccountAndExit();
        IntentNavigator.openLoginClearTop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_resume);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. onDataReceived is empty here, so the value has
        // no effect in this class.
        long status = intent.getLongExtra("DATA", 0L);
        onDataReceived(status);

        presenter = new DeleteAccountPresenter(this);
        presenter.init();
    }

    protected void onDataReceived(long status) {
    }

    /**
     * Empty body, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public Activity getActivity() {
        return this;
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

    @Override
    public void onDeleteSuccess(long deleteAt) {

    }

    @Override
    public void onResumeSuccess() {
        dismissLoading();
        finish();
    }

    @Override
    public void onDeleteFailed(String reason) {

    }

    @Override
    public void onResumeFailed(String reason) {
        dismissLoading();
        ToastUtil.showToast("Error occured, please retry later.");
    }

    @Override
    public void onUserFetched(OldUser user) {

    }

    protected TextView mTipsView;
}

/*
 * Hosts the settings screen. ButterKnife binds its rows, and a SettingPresenterImpl created in
 * onCreate follows the activity lifecycle. The rows' click handlers open other screens, a dialog
 * or a browser, and most of them first drop fast repeat taps through ClickUtils. Log-out goes
 * through a LogOutConfirmDialog whose callback hands the work to the presenter. Reviews go through
 * a ReviewUsDialog whose confirm opens the store page. The presenter exists only from onCreate
 * until onDestroy nulls it, so onStart and onStop rely on that lifecycle order.
 */
package com.evveren.android.mvp.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.me.ReviewUsDialog;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingActivity extends CommonActivity implements SettingView {
    private static final Logger LOGGER = LoggerFactory.getLogger(SettingActivity.class);

    CustomTitleView mTitleView;
    RelativeLayout mRlNotifications;
    RelativeLayout mRlSettingAddFriend;
    private SettingPresenter presenter;

    /**
     * Confirming the review dialog opens this app's store page through IntentNavigator.
     */
    private ReviewUsDialog.ReviewConfirmListener reviewDialogListener = new ReviewUsDialog.ReviewConfirmListener() {
        @Override
        public void onConfirm() {
            IntentNavigator.openAppStorePage(SettingActivity.this);
        }
    };

    /**
     * Each time the log-out dialog calls canConfirm, the presenter's log-out runs and false is
     * returned to the dialog. onCancel leaves the screen as it is.
     */
    private NewStyleBaseConfirmDialog.ConfirmCallback logOutListener = new NewStyleBaseConfirmDialog.ConfirmCallback() {
        @Override
        public boolean canConfirm() {
            presenter.logOut();
            return false;
        }

        @Override
        public void onCancel() {
        }
    };

    private CustomTitleView.NavigationListener titleListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClicked() {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before setOnNavigationListener, because the binding is what fills
        // mTitleView.
        ButterKnife.bind(this);
        // The activity is passed twice: once as the Activity the presenter navigates from, and
        // once as its SettingView.
        presenter = new SettingPresenterImpl(this, this);
        presenter.init();

        // set listener
        mTitleView.setOnNavigationListener(titleListener);
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy, then nulled along with both
        // listeners. onStop has already run by then, so onStart and onStop never see the null
        // presenter.
        presenter.destroy();
        presenter = null;

        titleListener = null;
        logOutListener = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LOGGER.debug("onResume:");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every onStart makes the presenter fetch the current user again, and logOut later needs
        // that user for its analytics and server call.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the base class stops.
        presenter.onStop();
        super.onStop();
    }

    public void onNotificationsClicked() {
        // Taps that ClickUtils judges too close to the previous one are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        IntentNavigator.openSettingNotifications(this);
    }

    public void onAddFriendClick() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
    }

    public void onReviewClick() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // A new dialog is built on each tap, with the listener above attached before it is shown.
        ReviewUsDialog reviewUsDialog = new ReviewUsDialog();
        reviewUsDialog.setListener(reviewDialogListener);

        reviewUsDialog.show(getSupportFragmentManager(), "REVIEW_US_DIALOG_FRAGMENT");
    }

    public void onLogOutClick() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // The dialog's callback is logOutListener, so confirming it runs presenter.logOut.
        LogOutConfirmDialog dialog = new LogOutConfirmDialog();
        dialog.setCallback(logOutListener);
        dialog.show(getSupportFragmentManager(), "LOG_OUT_DIALOG_FRAGMENT");
    }

    public void onSendSuggestionsClick() {
        // Opens the suggestions address with ACTION_VIEW. If no app can handle it, the
        // ActivityNotFoundException is caught and only its stack trace is printed, so the tap has
        // no visible effect.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://suggestions.example"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onAboutClick() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        IntentNavigator.openAboutInfo(this);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        LOGGER.debug("onSaveInstanceState");
        super.onSaveInstanceState(savedInstanceState);
    }
}

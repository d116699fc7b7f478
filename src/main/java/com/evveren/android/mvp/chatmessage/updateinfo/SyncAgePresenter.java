/*
 * Presenter for the sync screen; it fetches the current user asynchronously on construction and
 * stores the user when it arrives. submitSync reports no user to the view while that user is still
 * absent, including after a failed fetch, which only logs a warning. Otherwise it goes on to
 * finishSync. The lifecycle methods are empty.
 */
package com.evveren.android.mvp.chatmessage.updateinfo;

import android.content.Intent;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.ActivityHost;
import com.evveren.android.mvp.common.BasePresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncAgePresenter extends BasePresenter implements SyncContract.SyncPresenterContract {

    private static final Logger LOGGER = LoggerFactory.getLogger(SyncAgePresenter.class);

    private SyncContract.SyncView view;
    private OldUser user;

    public SyncAgePresenter(SyncContract.SyncView view) {
        this.view = view;
        // The callback can arrive after the constructor returns, so user stays null until
        // onFetched runs.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser oldUser) {
                SyncAgePresenter.this.user = oldUser;
            }

            @Override
            public void onError() {
                SyncAgePresenter.LOGGER.warn("error occurs when get current user");
            }
        });
    }

    /**
     * The user is fetched in the constructor; nothing else is tied to the lifecycle.
     */
    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public ActivityHost getHost() {
        return view;
    }

    public void finishSync() {
        view.getActivity();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * A null user means the fetch has not finished or has failed; the view then gets the no user
     * event, with no params.
     */
    public void submitSync() {
        if (user == null) {
            view.handleSyncError("no user");
            return;
        }
        finishSync();
    }
}

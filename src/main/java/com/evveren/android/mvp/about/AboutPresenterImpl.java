/*
 * Lifecycle presenter for the About screens: on start it asks LoginManager for the current user
 * and passes that user's uid to the view's showAppVersion, while init and onStop do nothing.
 */
package com.evveren.android.mvp.about;

import android.app.Activity;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.IntentNavigator;

public class AboutPresenterImpl implements AboutPresenter{
    private Activity activity;
    private AboutView view;
    public AboutPresenterImpl(Activity activity,AboutView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void onStart() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // destroy nulls both fields, so a user result that arrives after teardown is shown
                // only while isActivityGone is false and the view is still set.
                if (!IntentNavigator.isActivityGone(activity) && view !=null) {
                    view.showAppVersion(user.getUid());
                }
            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void destroy() {
        activity =null;
        view = null;

    }
}

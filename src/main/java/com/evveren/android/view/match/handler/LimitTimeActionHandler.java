package com.evveren.android.view.match.handler;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.evveren.android.CCApplication;
import com.evveren.android.view.match.handler.Event;
import com.evveren.android.view.match.handler.ActionHandler;
import com.evveren.android.view.match.state.ActiveStateRule;
import com.evveren.android.view.match.state.InactiveStateRule;
import com.evveren.android.mvp.limittimestore.LimitTimeProductManager;

/**
 * Handler that shows the limited-time product through LimitTimeProductManager. Only accepts and
 * isComplete do any work.
 */
public class LimitTimeActionHandler implements ActionHandler {

    @Override
    public void dispatch() {
    }

    @Override
    public boolean accepts(Event events) {
        // Takes both rule events, but only while the manager reports isShown.
        return (events instanceof ActiveStateRule || events instanceof InactiveStateRule) && LimitTimeProductManager.getInstance().isShown();
    }

    @Override
    public boolean isComplete(Event events) {
        // With no current activity nothing can be shown, so this returns false.
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            // The current activity must be a FragmentActivity, or the cast throws
            // ClassCastException.
            return LimitTimeProductManager.getInstance().triggerShow(((FragmentActivity)activity).getSupportFragmentManager());
        }
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void handle(Event e) {

    }
}

package com.evveren.android.view.match.handler;

import android.support.v4.app.FragmentActivity;

import com.evveren.android.CCApplication;
import com.evveren.android.conversation.SpotlightHelper;
import com.evveren.android.data.OldUser;
import com.evveren.android.view.match.handler.Event;
import com.evveren.android.view.match.handler.ActionHandler;
import com.evveren.android.view.match.state.ActiveStateRule;
import com.evveren.android.mvp.spotlight.SpotlightTesterDialog;

/**
 * Shows SpotlightTesterDialog once, gated by SpotlightHelper's needTesterDialog flag.
 */
public class SpotlightActionHandler implements ActionHandler {
    private OldUser user;

    public SpotlightActionHandler(OldUser user) {
        this.user = user;
    }

    @Override
    public void handle(Event e) {
        if (user != null && CCApplication.getInstance().getCurrentActivity() != null) {
            // The flag is cleared before showing, so later accepts and isComplete calls return
            // false. The dialog cannot be queued twice.
            SpotlightHelper.getInstance().setNeedTesterDialog(false);
            SpotlightTesterDialog testerDialog = new SpotlightTesterDialog();
            // The current activity must be a FragmentActivity, or the cast throws
            // ClassCastException.
            testerDialog.showDialog(((FragmentActivity)CCApplication.getInstance().getCurrentActivity()).getSupportFragmentManager());
        }
    }

    @Override
    public void dispatch() {

    }

    @Override
    public boolean accepts(Event e) {
        // Only ActiveStateRule events qualify, and only while the tester dialog is still pending.
        return e instanceof ActiveStateRule && SpotlightHelper.getInstance().needTesterDialog();
    }

    @Override
    public boolean isComplete(Event e) {
        return SpotlightHelper.getInstance().needTesterDialog();
    }

    @Override
    public void destroy() {

    }
}

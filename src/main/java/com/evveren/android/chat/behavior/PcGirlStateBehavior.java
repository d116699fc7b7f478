/*
 * Keeps the user's PC-girl state updated from bus messages and passes that user to the call view
 * on each handled event. It registers on the default EventBus in its constructor and unregisters
 * in destroy, so each instance stays subscribed until destroy is called.
 */
package com.evveren.android.chat.behavior;

import com.evveren.android.view.match.handler.Event;
import com.evveren.android.view.match.handler.EventHandler;
import com.evveren.android.view.match.state.ActiveStateRule;
import com.evveren.android.chat.CallView;
import com.evveren.android.data.OldUser;
import com.evveren.android.event.PcGirlStateChangeMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PcGirlStateBehavior implements EventHandler {

    private CallView view;
    private OldUser user;

    public PcGirlStateBehavior(OldUser user, CallView view) {
        this.user = user;
        this.view = view;

        EventBus.getDefault().register(this);
    }

    @Override
    public void handle(Event event) {
        if (user == null) return;
        view.onUserChanged(user);
    }

    @Override
    public void dispatch() {
        // nothing
    }

    @Override
    public boolean accepts(Event e) {
        // Accepts only ActiveStateRule events, and none at all when no user was given.
        return user != null && e instanceof ActiveStateRule;
    }

    @Override
    public boolean isComplete(Event event) {
        // Complete when the user is neither a PC girl nor a normal user; a PC girl, for example,
        // yields false.
        return !(user.getIsPcGirl() || user.isNormalUser());
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPcGirlStateChange(PcGirlStateChangeMessage message) {
        if (user == null) return;
        // Writes the new state straight onto the shared OldUser, so the next handle call passes
        // that same updated object to the view.
        user.setPcGirlState(message.getStateChangeParameter().getState());
    }
}

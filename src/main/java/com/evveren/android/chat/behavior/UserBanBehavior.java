/*
 * Tracks the user's ban type from three bus messages and refreshes the call view's ban display on
 * each handled event. Each message writes a fixed type onto the shared OldUser and saves it
 * through LoginManager, so the next handle call passes the updated user with the config to
 * onRefreshBanView. It registers on the default EventBus when constructed and stays subscribed
 * until destroy.
 */
package com.evveren.android.chat.behavior;

import com.evveren.android.view.match.handler.Event;
import com.evveren.android.view.match.handler.EventHandler;
import com.evveren.android.view.match.state.ActiveStateRule;
import com.evveren.android.chat.CallView;
import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.event.DefaultConversationEvent;
import com.evveren.android.event.PcGirlMessage;
import com.evveren.android.event.SimpleConversationEvent;
import com.evveren.android.callback.FinishListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBanBehavior implements EventHandler {

    private OldUser user;
    private AppConfigInformation appConfig;
    private CallView view;

    public UserBanBehavior(
        AppConfigInformation config,
        OldUser user,
        CallView view,
        ChatPresenter presenter
    ) {
        this.appConfig = config;
        this.user = user;
        this.view = view;
        EventBus.getDefault().register(this);
    }

    @Override
    public void handle(Event event) {
        if (appConfig != null && user != null) {
            view.onRefreshBanView(appConfig, user);
        }
    }

    @Override
    public void dispatch() {
        // nothing
    }

    @Override
    public boolean accepts(Event e) {
        // Same gate as PcGirlStateBehavior: only ActiveStateRule events, and only while a user is
        // set.
        return user != null && e instanceof ActiveStateRule;
    }

    @Override
    public boolean isComplete(Event event) {
        // Any nonzero banned type completes: after onUserTemporaryBan the type is 2, so this
        // returns true; after onUserUnBan it is 0 and this returns false.
        return user.getBannedType() != 0;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermanentBan(PcGirlMessage message) {
        // PcGirlMessage maps to type 1, SimpleConversationEvent to 2 and DefaultConversationEvent
        // to 0; only the message type decides the value, not its content.
        applyBanType(1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(SimpleConversationEvent message) {
        applyBanType(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(DefaultConversationEvent message) {
        applyBanType(0);
    }

    private void applyBanType(int type) {
        // Changes nothing unless both user and view are set. The updated user is then handed
        // to LoginManager.
        if (user != null && view != null) {
            user.setBannedType(type);
            LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
        }
    }
}

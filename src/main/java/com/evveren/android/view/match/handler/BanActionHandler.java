package com.evveren.android.view.match.handler;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.discover.presenter.MatchPresenterView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.view.match.handler.Event;
import com.evveren.android.view.match.handler.ActionHandler;
import com.evveren.android.view.match.state.ActiveStateRule;
import com.evveren.android.event.DefaultConversationEvent;
import com.evveren.android.event.PcGirlMessage;
import com.evveren.android.event.SimpleConversationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tracks the user's banned type from EventBus events and shows the ban view. It registers itself
 * on the default bus at construction.
 */
public class BanActionHandler implements ActionHandler {

    private AppConfigInformation config;

    private OldUser user;

    private MatchPresenterView view;

    public BanActionHandler(AppConfigInformation config,
                            OldUser user,
                            MatchPresenterView view,
                            MessageView messageView) {
        this.config = config;
        this.user = user;
        this.view = view;

        // Registration lasts until destroy runs. Without destroy, this instance keeps receiving
        // ban events and stays reachable from the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dispatch() {

    }

    @Override
    public void handle(Event e) {
        if (null != config && null != user) {
            // view is not null-checked here, so it must be set whenever config and user are.
            view.onRefreshBanView(config, user);
        }
    }

    @Override
    public boolean accepts(Event e) {
        // A null user rejects every event. isComplete dereferences user without a check, so it
        // relies on this guard.
        return null != user && e instanceof ActiveStateRule;
    }

    @Override
    public boolean isComplete(Event e) {
        // Complete means any banned type other than 0. Types 1 and 2 both count.
        return user.getBannedType() != 0;
    }

    @Override
    public void destroy() {
        // Must be paired with the registration in the constructor.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A PcGirlMessage sets banned type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermanentBan(PcGirlMessage pcGirlMessage) {
        applyBanType(1);
    }

    /**
     * A SimpleConversationEvent sets banned type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(SimpleConversationEvent ban) {
        applyBanType(2);
    }

    /**
     * A DefaultConversationEvent resets banned type to 0, so isComplete turns false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(DefaultConversationEvent unban) {
        applyBanType(0);
    }

    /**
     * Does nothing when user or view is null. Otherwise it mutates the shared user and saves it
     * through LoginManager, so the type survives beyond this handler.
     */
    private void applyBanType(int type) {
        if (null != user && null != view) {
            user.setBannedType(type);
            LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
        }
    }
}

/*
 * Adds host-level duties to CallView: showing and hiding the chat, readiness and voice queries,
 * opening the store, a count setter, and access to views, the hosting BaseLocationActivity and the
 * fragment manager used for dialogs.
 */
package com.evveren.android.chat;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evveren.android.StoreChannel;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.store.StoreTip;

/**
 * Extends CallView, so an implementer also owes every CallView method besides these.
 */
public interface ChatHostView extends CallView {

    void onShowChat();

    void onHideChat();

    boolean isActive();

    boolean isHostReady();

    boolean isCurrentVoice();

    void openStore(StoreTip tip, StoreChannel channel);

    void setHollaTeamCount(int count);

    View findViewById(int resId);

    BaseLocationActivity getContainer();

    FragmentManager getDialogFragmentManager();

}

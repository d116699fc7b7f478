package com.evveren.android.discover.presenter;

import android.support.v4.app.j_2;
import android.view.View;

import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.store.StoreTip;

/**
 * Extends MatchPresenterView, so every method of that contract and of BaseView must be implemented
 * here too.
 */
public interface ChatFragmentView extends MatchPresenterView {
    void hideKeyboard();
    void refreshList();
    void showGift(AppConfigInformation.Gift gift, boolean selected);
    /**
     * Accepts any ViewListener. That type declares no methods, so this signature places no
     * constraint on the listener.
     */
    void attachView(ViewListener listener);
    void setLocationActivity(BaseLocationActivity activity);
    void showStoreTip(StoreTip tip, StoreChannel channel);
    boolean isActive();
    void setUnread(int count);

    void scrollToBottom();

    View findViewById(int id);

    void onLoadMore();

    void showEmpty();

    void setTyping(boolean show);

    BaseLocationActivity getLocationActivity();

    /**
     * The return type is the imported j_2 exactly as named, and implementers must return that
     * type.
     */
    j_2 getSupportFragmentManager();
}

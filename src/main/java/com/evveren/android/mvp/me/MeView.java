/*
 * Callbacks a presenter uses to push user data, messages and empty-state changes into its screen;
 * MeMeetNowFragment implements them but acts only on showUser.
 */
package com.evveren.android.mvp.me;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.common.BaseView;

public interface MeView extends BaseView<MePresenter> {

    void showOptions(OnlineOption onlineOption, VoiceOption voiceOption);

    void showUser(OldUser user);

    void showUserAtIndex(Integer pageIndex, OldUser user);

    void showMessage(String msg);

    void showEmptyState();

    void hideEmptyState();

    void showPcGirlDailyComplete();

}

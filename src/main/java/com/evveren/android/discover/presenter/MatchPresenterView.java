package com.evveren.android.discover.presenter;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;

/**
 * The match page's side of the MVP pair: BaseView typed with the presenter contract, MessageView.
 */
public interface MatchPresenterView extends BaseView<MessageView> {
    void onRefreshBanView(AppConfigInformation appConfig, OldUser user);
}

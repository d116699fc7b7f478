/*
 * Callbacks for a featured-image screen: upload success or failure, and the fetched current user.
 */
package com.evveren.android.mvp.chatmessage;

import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;

public interface GetFeaturedView extends BaseView<ChangeAvatarPresenter> {

    void onUpdateSuccess();

    void onUpdateFailed();

    void onUserFetched(OldUser oldUser);
}

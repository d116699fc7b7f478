/*
 * View callbacks for the outcome of an avatar upload: success or failure.
 */
package com.evveren.android.mvp.chatmessage;

import com.evveren.android.mvp.common.BaseView;

public interface ChangeAvatarView extends BaseView<ChangeAvatarPresenter>{

    void onUpdateSuccess();

    void onUpdateFailed();
}

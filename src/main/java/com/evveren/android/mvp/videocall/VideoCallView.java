/*
 * Screen operations that VideoCallPresenter calls to reflect the call: login prompts, connection
 * and call status, the peer's profile and avatar, mic state, gift animations, the chat panel and
 * keyboard, the end-of-call summary and store tips. It extends BaseView typed to
 * VideoCallPresenter, which ties the view to that presenter type.
 */
package com.evveren.android.mvp.videocall;

import android.view.View;

import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.store.StoreTip;

public interface VideoCallView extends BaseView<VideoCallPresenter> {
    void onNeedLogin();

    void showCallStatus(CombinedConversationWrapper conversation, String status, String description);

    void setMicState(boolean state, CombinedConversationWrapper conversation);

    void showConnecting();

    void showNetworkError();

    void showToast(String string);

    /**
     * Takes the target view so the same method can draw an avatar into whichever view the caller
     * picks.
     */
    void showUserAvatar(View view, OldUser user);

    void showConnected();

    void showRemoteUser(OldUser user, CombinedConversationWrapper conversation);

    void showCallUser(OldUser user, CombinedConversationWrapper conversation);

    /**
     * isSuper is passed through to the view, which chooses how to animate the gift.
     */
    void showGiftAnimation(AppConfigInformation.Gift gift, boolean isSuper, OldUser user, CombinedConversationWrapper conversation);

    void hideCallUi();

    void showEnded();

    void showPermissionDenied();

    void showChatPanel();

    void hideKeyboard();

    void showUserName(OldUser user, String countryString);

    /**
     * Duration, gems and encounter count arrive as ready-made strings, so formatting happens on
     * the caller's side.
     */
    void showCallInfo(CombinedConversationWrapper self, String duration, String gemsConsume, String peopleEncountered);

    void showStoreItem(StoreTip storeTip, StoreChannel channel);
}

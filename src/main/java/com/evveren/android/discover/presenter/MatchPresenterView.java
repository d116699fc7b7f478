package com.evveren.android.discover.presenter;

import android.view.SurfaceView;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.MatchTag;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.RemoteConfig;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.vipstore.VipStatusInfo;

import java.util.List;

/**
 * BaseView is parameterised with MessageView. ChatFragmentView extends this contract, so any
 * method added here has to be implemented there as well.
 */
public interface MatchPresenterView extends BaseView<MessageView> {
    void showLoading();
    void showRetry();
    void hideLoading();
    void showPlaceholder();
    void hidePlaceholder();
    void showNoNetwork();
    void hideNoNetwork();
    boolean isRunning();
    void hideMatch();
    boolean isLoading();
    void clearMatch();
    void clearUser();
    void clearText();
    /**
     * There are three overloads of showMatch: a count alone, a count with a boolean, and a
     * SurfaceView with an OldMatch.
     */
    void showMatch(int count);
    void showMatch(int count, boolean animate);
    void showMatch(SurfaceView surfaceView, OldMatch match);
    void showUser(AppConfigInformation config, OldUser user);
    void showUser(AppConfigInformation config, OldUser user, OnlineOption option);
    void showNotice(AppNoticeInformation notice);
    void showVersion(AppVersionInformation.VersionUpdate update);
    /**
     * The order here is name, avatar, text. MessageView.setConversation takes different String
     * orders, so match them per interface.
     */
    void showConversation(CombinedConversationWrapper conversation, String name, String avatar, String text);
    void showConversation(CombinedConversationWrapper conversation, String name, String avatar, String text, boolean flag);
    void showDailyTask(DailyTask task);
    /**
     * Six parameters, with the boolean between user and the tag list. The tag list and config come
     * last.
     */
    void showMatchDetail(OldMatch match, SurfaceView surfaceView, OldUser user, boolean flag, List<MatchTag> tags, AppConfigInformation config);
    void showMatchDetail(OldMatch match, OldUser user);
    void showMatchDetail(OldMatch match, OldUser user, boolean flag);
    void showMatchDetail(OldMatch match, OldUser user, boolean flag, VipStatusInfo vipStatus, RemoteConfig remoteConfig);
    void showOldUser(OldUser user);
    /**
     * Takes the same types in the same order as setUser's five-argument overload below.
     */
    void showOldUser(OldUser user, AppConfigInformation config, OnlineOption option, VipStatusInfo vipStatus, boolean flag);
    void showOldUser(OldUser user, OnlineOption option);
    void showOldUser(OldUser user, OnlineOption option, AppConfigInformation config, boolean flag);
    void showOldUser(OldUser user, OnlineOption option, boolean flag);
    /**
     * The parameter order is identical to setUser's five-argument overload below.
     */
    void showOldUser(OldUser user, OnlineOption option, boolean flag, boolean animate, AppConfigInformation config);
    /**
     * Three booleans in a row, in the order show, animate, refresh. A wrong order compiles without
     * error.
     */
    void showOldUser(OldUser user, boolean show, boolean animate, boolean refresh);
    void showOnlineOption(OnlineOption option);
    void showOnlineOption(OnlineOption option, OldUser user);
    void showOnlineOption(OnlineOption option, OldUser user, boolean flag);
    void showOtherUser(OtherUserWrapper otherUser);
    void showRebuyMatchGem(RebuyMatchGem rebuyMatchGem, AppConfigInformation config, OldUser user);
    void showCoinProducts(GetCoinProductsResponse products);
    void showText(String title, String text, boolean flag);
    void showText(String text, boolean flag);
    void showMatchState(boolean show, OldMatch match, OldUser user);
    void showUserState(boolean show, OldUser user);
    void showTextState(boolean show, String text);
    /**
     * The two booleans come first, in the order show, animate, followed by four objects.
     */
    void showFullState(boolean show, boolean animate, OnlineOption option, OldUser user, AppConfigInformation config, AppNearbyOptionInformation nearbyOption);
    void setConfig(AppConfigInformation config);
    void setVersion(AppVersionInformation.VersionUpdate update);
    void setConversation(CombinedConversationWrapper conversation, String name, String avatar, String text);
    void setConversation(CombinedConversationWrapper conversation, String name, String avatar, String text, boolean flag);
    void setDailyTask(DailyTask task);
    void setMatch(OldMatch match);
    void setMatch(OldMatch match, OldUser user, boolean flag);
    void setUser(OldUser user);
    void setUser(OldUser user, AppConfigInformation config, OnlineOption option, VipStatusInfo vipStatus, boolean flag);
    void setUser(OldUser user, OnlineOption option);
    void setUser(OldUser user, OnlineOption option, boolean flag, boolean animate, AppConfigInformation config);
    /**
     * Option comes before user here and in updateOption, while setUser and updateUser put user
     * first. Their types differ, so the compiler catches a swap.
     */
    void setOption(OnlineOption option, OldUser user);
    void setOption(OnlineOption option, OldUser user, boolean flag);
    void refreshMatches();
    void setMatchCount(int count);
    void updateUser(OldUser user);
    void updateUser(OldUser user, OnlineOption option);
    void updateOption(OnlineOption option, OldUser user);
    void setMatchFlag(boolean flag);
    void onRetry();
    void refreshUser(OldUser user);
    void setUserFlag(boolean flag);
    void setRefreshing(boolean refreshing);
    void onCancel();
    void onFinish();
    void showMore(boolean more);
    void onBack();
    void setMatchVisible(boolean visible);
    void onNext();
    boolean isStatusVisible(boolean flag);
    void onSkip();
    void onDone();
    void setLoading(boolean loading);
    void setLevel(int level);
    void onSelect(boolean selected);
    void onReset();
    void onHide();
    void onShow();
    void onEnable();
    void onUpdate(boolean flag);
    void onChange(boolean flag);
    void onDisable();
    void onPermission(boolean granted);
    void showGuide();
    void hideGuide();
    void showTip();
    void hideTip();
    void showBanner();
    void hideBanner();
    void showPanel();
    void hidePanel();
    void showHeader();
    void hideHeader();
}

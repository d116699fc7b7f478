package com.evveren.android.discover.presenter;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.parameter.ReportScreenshotMessageParameter;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.mvp.common.LifecycleDelegate;

import java.util.List;

/**
 * Extends LifecycleDelegate, so lifecycle methods come with this contract.
 */
public interface MessageView extends LifecycleDelegate {
    void showLoading();
    void showRetry();
    void showEmptyState();
    void hideEmptyState();

    void onRefreshStart();
    void onRefreshEnd();
    void onLoadMoreStart();
    void onLoadMoreEnd();

    void clearInput();
    void clearList();
    void scrollToTop();
    void scrollToBottom();

    void showKeyboard();
    void hideKeyboard();

    void showMenu();
    void hideMenu();

    void showDialog();
    void dismissDialog();

    void showToast();
    void showSnack();

    void notifyChanged();
    void notifyInserted();
    void notifyRemoved();
    void notifyMoved();

    void enableInput();
    void disableInput();

    void showReport();
    void hideReport();

    void showGiftPanel();
    void hideGiftPanel();

    void showStore();

    /**
     * Name and avatar are plain Strings here, while setAvatar takes a Bitmap.
     */
    void setMatch(long matchId, String name, String avatar, boolean flag, String extra);
    void setAvatar(Bitmap avatar);
    void setPreview(SurfaceView profilePreview, long uid);
    /**
     * Text comes before userImage here, and the four-argument overload below reverses them. Both
     * are Strings, so a swap compiles silently.
     */
    void setConversation(CombinedConversationWrapper conversation, String text, String userImage);
    /**
     * Here userImage comes before text, the reverse of the three-argument overload above.
     */
    void setConversation(CombinedConversationWrapper conversation, String userImage, String text, String extra);

    void showDailyTask(DailyTask task);
    void showOldMatch(OldMatch match);
    /**
     * This overload differs from the one above only by the trailing boolean, and the same holds
     * for onMatchUpdated.
     */
    void showOldMatch(OldMatch match, boolean status);
    void showOldMatchMessage(OldMatchMessage message);
    void showOnlineOption(OnlineOption option, OldUser oldUser, boolean flag);
    void showCoinProduct(GetCoinProductsResponse.Product product);
    /**
     * BaseLocationActivity is written fully qualified because this file does not import it.
     */
    void bindView(ChatFragmentView view, com.evveren.android.mvp.common.BaseLocationActivity activity);

    void showText(String text);
    void showTextWithCount(String message, int count);
    void showIds(List<Long> ids);
    void showMatchState(boolean isActive, OldMatch match);
    void showNotice(boolean show, String text, boolean flag);

    void onMessageReady();

    void setCount(int count);
    void setDuration(long duration);

    /**
     * Takes a long id instead of a conversation wrapper. The userImage, text order matches the
     * four-argument setConversation.
     */
    void setConversationExtra(long id, String userImage, String text, boolean flag, String extra);
    /**
     * The order is userImage, then text, matching the four-argument setConversation rather than
     * the three-argument one.
     */
    void updateConversation(CombinedConversationWrapper conversation, String userImage, String text);
    void setConversationOnly(CombinedConversationWrapper conversation, String userImage, String text, String extra);

    void onMatchUpdated(OldMatch match);
    void onMatchUpdated(OldMatch match, boolean status);
    void onNewMessage(OldMatchMessage message);
    void setTitle(String title);
    void setUnread(boolean show);
    void setPending(boolean status, String title, String content);

    void onReadAll();
    void setLevel(int level);
    void onMessageDeleted(OldMatchMessage message);
    void setDraft(String text);
    void setChecked(boolean status);

    void onScreenshotTaken();
    void onMessageUpdated(OldMatchMessage message);
    void refreshMessages();

    void onBack();
    void onMessageSent(OldMatchMessage message);
    void sendText(String text);
    void onTyping(boolean isTyping);
    void loadMore();

    OldUser getOldUser();
    void onMessageFailed(OldMatchMessage message);
    void showError(String message);
    void startCall();

    void onMessageRead(OldMatchMessage message);
    boolean isSending();
    void endCall();

    void acceptCall();
    void onMessageSeen(OldMatchMessage message);
    void setMuted(boolean muted);
    void rejectCall();

    OldMatch getOldMatch();
    void setUnreadCount(int count);
    void onMessageReceived(OldMatchMessage message);
    void showVip();

    void hideVip();
    void setProgress(int progress);
    void onMessageQueued(OldMatchMessage message);

    void onMessageCancelled(OldMatchMessage message);
    void setBlocked(boolean blocked);
    boolean isLoading();

    void onMessageRetried(OldMatchMessage message);
    boolean isRecording();

    void onMessageExpired(OldMatchMessage message);
    boolean hasMessages();
    void showCoins();

    void setCaller(String name);
    void hideCoins();
    boolean isBlocked();

    void setOnline(boolean online);
    boolean isOnline();

    void onMessageRecalled(OldMatchMessage message);

    void pause();

    void showProducts();
    void setSubtitle(String subtitle);
    void hideProducts();

    void showVideo();
    void onMessagePinned(OldMatchMessage message);
    void hideVideo();
    void showAudio();

    void hideAudio();
    void showMatchTip();
    void hideMatchTip();

    void showRematch();
    void hideRematch();

    void setPinned(boolean pinned);
    void setVideoEnabled(boolean enabled);

    void showBadge();
    void hideBadge();

    void showTyping();
    void hideTyping();

    void setAudioEnabled(boolean enabled);

    ReportScreenshotMessageParameter getScreenshotParameter();

    void onScreenshotReported();
}

/*
 * Operations a notification screen provides, typed through BaseView with NotificationListener:
 * show one new message, show a list with a refresh flag, show an error code with text, or show a
 * toast.
 */
package com.evveren.android.mvp.notification;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

public interface NotificationView extends BaseView<NotificationListener> {

    void showNewMessage(OldConversationMessage message);
    void showMessages(List<OldConversationMessage> messageInfos, boolean isRefresh);
    void showError(int errorCode, String message);
    void showToast(int resId, String text);
}

/*
 * Lazily builds and caches the chat screen's dialogs, wiring each to a listener that forwards the
 * user's choice to the shared view and presenter. Each getter builds its dialog on the first call
 * and returns that same instance afterwards, so a dialog's callbacks are attached once. The
 * no-money dialog's callback is inline. A call choice hands the conversation to the presenter, and
 * a buy choice makes the presenter show an error. Both choices log the action to two analytics
 * trackers. Getters should run before release(), because each one passes the current view and
 * presenter into the new listener.
 */
package com.evveren.android.mvp.chatmessage.factory;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.dialog.ChatUnmatchDialog;
import com.evveren.android.mvp.chat.dialog.NoMoneyForCallDialog;
import com.evveren.android.mvp.chatmessage.ChatMessagePresenter;
import com.evveren.android.mvp.chatmessage.ChatMessageView;
import com.evveren.android.mvp.chatmessage.dialog.CancelTextDialog;
import com.evveren.android.mvp.chatmessage.dialog.ChatClearDialog;
import com.evveren.android.mvp.chatmessage.dialog.RequestVideoCallDialog;
import com.evveren.android.mvp.chatmessage.listener.ChatClearListener;
import com.evveren.android.mvp.chatmessage.listener.ChatExitListener;
import com.evveren.android.mvp.chatmessage.listener.RequestVideoCallListener;
import com.evveren.android.mvp.chatmessage.listener.UnmatchDialogListener;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatDialogHolder {

    /**
     * Each dialog field stays null until its getter first runs; a non-null value means that dialog
     * has been built and wired.
     */
    private CancelTextDialog chatExitDialog;
    private ChatUnmatchDialog chatUnmatchDialog;
    private NoMoneyForCallDialog noMoneyForCallDialog;
    private ChatClearDialog chatClearDialog;
    private RequestVideoCallDialog requestVideoCallDialog;

    /**
     * Collects dialogs registered for tracking; here only the video-call request dialog is added
     * to it.
     */
    private List<BaseDialogFragment> dialogs = new ArrayList<>();
    private ChatMessageView view;
    private ChatMessagePresenter presenter;

    /**
     * Keeps the view and presenter until release(); they are handed to each dialog's listener as
     * that dialog is first built.
     */
    public ChatDialogHolder(ChatMessageView view, ChatMessagePresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public ChatUnmatchDialog getChatUnmatchDialog() {
        if (chatUnmatchDialog == null) {
            chatUnmatchDialog = new ChatUnmatchDialog();
            chatUnmatchDialog.setCallback(new UnmatchDialogListener(view, presenter));
        }
        return chatUnmatchDialog;
    }

    public CancelTextDialog getChatExitDialog() {
        if (chatExitDialog == null) {
            chatExitDialog = new CancelTextDialog();
            chatExitDialog.setCallback(new ChatExitListener(presenter, view));
        }
        return chatExitDialog;
    }

    public NoMoneyForCallDialog getNoMoneyForCallDialog() {
        if (noMoneyForCallDialog == null) {
            noMoneyForCallDialog = new NoMoneyForCallDialog();
            // This inline listener reads the holder's presenter field each time it fires, rather
            // than a value captured when the dialog was built.
            noMoneyForCallDialog.setCallback(new NoMoneyForCallDialog.CallConfirmListener() {
                @Override
                public void onConfirm(CombinedConversationWrapper wrapper, boolean isCall) {
                    // A true isCall continues into the conversation, and false takes the buy path,
                    // which the presenter shows as an error. Either way the same PC_POPUP event is
                    // sent to both trackers, with action call or buy.
                    if (isCall) {
                        presenter.onConversationLoaded(wrapper);
                        FacebookAnalytics.getInstance().trackEventWithKeyValue("PC_POPUP", "action", "call");
                        DwhAnalyticUtil.getInstance().trackEvent("PC_POPUP", "action", "call");
                    } else {
                        presenter.showError();
                        FacebookAnalytics.getInstance().trackEventWithKeyValue("PC_POPUP", "action", "buy");
                        DwhAnalyticUtil.getInstance().trackEvent("PC_POPUP", "action", "buy");
                    }
                }
            });
        }
        return noMoneyForCallDialog;
    }

    public RequestVideoCallDialog getRequestVideoCallDialog() {
        if (requestVideoCallDialog == null) {
            requestVideoCallDialog = new RequestVideoCallDialog();
            // The view serves as the dialog's call policy, alongside a confirm listener backed by
            // the presenter.
            requestVideoCallDialog.setCallPolicy(view);
            requestVideoCallDialog.setListener(new RequestVideoCallListener(presenter));
            dialogs.add(requestVideoCallDialog);
        }
        return requestVideoCallDialog;
    }

    public ChatClearDialog getChatClearDialog() {
        if (chatClearDialog == null) {
            chatClearDialog = new ChatClearDialog();
            chatClearDialog.setCallback(new ChatClearListener(presenter, view));
        }
        return chatClearDialog;
    }

    /**
     * Drops both references; a getter called after this would wire a newly built dialog with null
     * view and presenter.
     */
    public void release() {
        this.presenter = null;
        this.view = null;
    }
}

/*
 * Lazily builds and caches the chat screen's dialogs, one instance of each kind, wired to the
 * ChatPresenter and ChatView passed to the constructor. Each getter follows the same pattern. On
 * its first call it creates the dialog and attaches a callback or listener object that forwards
 * user actions to the presenter. Later calls return that same instance with the same callback.
 * Both references are captured at construction, so the factory must be created after the presenter
 * and view exist.
 */
package com.evveren.android.mvp.chat.helper;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.ChatPresenter;
import com.evveren.android.mvp.chat.ChatView;
import com.evveren.android.mvp.chat.dialog.ChatReportDialog;
import com.evveren.android.mvp.chat.dialog.NoMoneyForCallDialog;
import com.evveren.android.mvp.chat.dialog.RequestVideoCallDialog;
import com.evveren.android.mvp.chat.dialog.RequestVoiceCallDialog;
import com.evveren.android.mvp.chat.listener.ChatConfirmListener;
import com.evveren.android.mvp.chat.listener.ChatReportListener;
import com.evveren.android.mvp.chat.listener.ChatRequestConfirmListener;
import com.evveren.android.mvp.chat.listener.RequestCallConfirmListener;
import com.evveren.android.mvp.chat.listener.VideoCallRequestListener;
import com.evveren.android.mvp.chat.listener.VoiceCallRequestListener;
import com.evveren.android.mvp.chatmessage.dialog.ConfirmOnlyDialog;
import com.evveren.android.mvp.chatmessage.dialog.RelationGenderDialog;
import com.evveren.android.mvp.chatmessage.dialog.RelationNoticeDialog;
import com.evveren.android.util.FacebookAnalytics;

import java.util.ArrayList;

public class ChatDialogFactory {

    private ChatPresenter presenter;
    private ChatView view;

    /**
     * Each dialog field stays null until its getter first runs, and from then on holds the one
     * instance that getter returns.
     */
    private ChatReportDialog reportDialog;

    private RelationNoticeDialog coinDialog;
    private RelationGenderDialog requestDialog;

    private ConfirmOnlyDialog productDialog;
    private NoMoneyForCallDialog noMoneyDialog;

    private RequestVideoCallDialog videoCallDialog;
    private RequestVoiceCallDialog voiceCallDialog;

    /**
     * Only stores the two references; no dialog is built until its getter is first called. The
     * field named presenter holds the ChatPresenter and the field named view holds the ChatView.
     */
    public ChatDialogFactory(ChatPresenter presenter, ChatView view) {
        new ArrayList<>();
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Builds the no-money dialog with an inline callback. The boolean it reports picks which
     * presenter method runs and which action value is logged.
     */
    public NoMoneyForCallDialog getNoMoneyDialog() {
        if (this.noMoneyDialog == null) {
            this.noMoneyDialog = new NoMoneyForCallDialog();
            this.noMoneyDialog.setCallback(new NoMoneyForCallDialog.CallConfirmListener() {
                @Override
                public void onConfirm(CombinedConversationWrapper wrapper, boolean call) {
                    // When call is true, the conversation goes to onConversationRead and the
                    // PC_POPUP event is logged with action call on both analytics trackers.
                    if(call){
                        presenter.onConversationRead(wrapper);

                        FacebookAnalytics.getInstance().trackEventWithKeyValue("PC_POPUP", "action","call");
                        DwhAnalyticUtil.getInstance().trackEvent("PC_POPUP","action","call");
                    }else{
                        // When call is false, the conversation goes to onConversationPin and the
                        // same event is logged with action buy instead.
                        presenter.onConversationPin(wrapper);

                        FacebookAnalytics.getInstance().trackEventWithKeyValue("PC_POPUP", "action","buy");
                        DwhAnalyticUtil.getInstance().trackEvent("PC_POPUP","action","buy");
                    }
                }
            });
        }
        return this.noMoneyDialog;
    }

    /**
     * The confirm-only dialog gets a RequestCallConfirmListener, whose canConfirm always returns
     * true, so that listener never blocks confirmation.
     */
    public ConfirmOnlyDialog getProductDialog() {
        if (this.productDialog == null) {
            this.productDialog = new ConfirmOnlyDialog();
            this.productDialog.setCallback(new RequestCallConfirmListener(presenter, view));
        }
        return this.productDialog;
    }

    public RequestVideoCallDialog getVideoCallDialog() {
        if (this.videoCallDialog == null) {
            this.videoCallDialog = new RequestVideoCallDialog();
            // The dialog gets the ChatView, while the request listener gets the ChatPresenter.
            this.videoCallDialog.setChatView(view);
            this.videoCallDialog.setListener(new VideoCallRequestListener(presenter));
        }
        return this.videoCallDialog;
    }
    /**
     * Mirrors getVideoCallDialog: the dialog gets the ChatView, and its listener, built from the
     * ChatPresenter, receives the confirmed conversation.
     */
    public RequestVoiceCallDialog getVoiceCallDialog() {
        if (this.voiceCallDialog == null) {
            this.voiceCallDialog = new RequestVoiceCallDialog();
            this.voiceCallDialog.setChatView(view);
            this.voiceCallDialog.setListener(new VoiceCallRequestListener(presenter));
        }
        return this.voiceCallDialog;
    }

    /**
     * The coin dialog's callback is a ChatConfirmListener, whose canConfirm always returns true.
     */
    public RelationNoticeDialog getCoinDialog() {
        if (this.coinDialog == null) {
            this.coinDialog = new RelationNoticeDialog();
            this.coinDialog.setCallback(new ChatConfirmListener(presenter, view));
        }
        return this.coinDialog;
    }

    /**
     * Same pattern, using a ChatRequestConfirmListener, which likewise always allows confirmation.
     */
    public RelationGenderDialog getRequestDialog() {
        if (this.requestDialog == null) {
            this.requestDialog = new RelationGenderDialog();
            this.requestDialog.setCallback(new ChatRequestConfirmListener(presenter, view));
        }
        return this.requestDialog;
    }

    /**
     * The report dialog talks to the ChatView directly and hands report actions to the
     * ChatPresenter through ChatReportListener.
     */
    public ChatReportDialog getReportDialog() {
        // Both the ChatView and the report listener are attached only once, when the dialog is
        // first built.
        if (this.reportDialog == null) {
            this.reportDialog = new ChatReportDialog();
            this.reportDialog.setChatView(view);
            this.reportDialog.setReportListener(new ChatReportListener(presenter));
        }
        return this.reportDialog;
    }
}

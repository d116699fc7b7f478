package com.evveren.android.mvp.chatmessage.dialog;

import com.evveren.android.data.OldMatchUser;

/**
 * The chat screen's confirm dialog about its match user, with the labels of OldMatchConfirmDialog.
 */
public class ChatClearDialog extends OldMatchConfirmDialog {

    public void setMatchUser(OldMatchUser matchUser) {
        setOldMatchUser(matchUser);
    }
}

package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.OldMatchUser;

/**
 * The chat screen's tip before the first super message to its match user: its words above the
 * labels of OldMatchConfirmDialog.
 */
public class ChatClearDialog extends OldMatchConfirmDialog {

    public void setMatchUser(OldMatchUser matchUser) {
        setOldMatchUser(matchUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDescriptionTextView.setText(R.string.chat_sup_msg_send_tip);
    }
}

package com.evveren.android.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class CancelTextDialog extends NewStyleBaseConfirmDialog {

    /**
     * Hides the title and replaces the cancel button label with a fixed string.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(2131755255);
    }

    @Override
    protected int getLayoutId() {
        return 2131493018;
    }
}

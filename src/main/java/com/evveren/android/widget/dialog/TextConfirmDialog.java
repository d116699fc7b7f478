/*
 * Confirm dialog that shows a title, a description and one confirm label, with the cancel view
 * always hidden. setTexts must be called before the view is created, because the values are
 * applied only in onViewCreated.
 */
package com.evveren.android.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.util.ResourceUtils;

public class TextConfirmDialog extends NewStyleBaseConfirmDialog {

    private String title = "";
    private String description = "";
    private String confirmText = ResourceUtils.getString(R.string.text_confirm_ok);

    public void setTexts(String title, String description, String confirmText) {
        this.title = title;
        this.description = description;
        this.confirmText = confirmText;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setText(title);
        mDescriptionTextView.setText(description);
        mConfirmTextView.setText(confirmText);
        mCancelTextView.setVisibility(View.GONE);

        // TextUtils.isEmpty is true for both null and "", so a null or empty text hides its view.
        // By default the title and description are hidden and the confirm label uses the
        // text_confirm_ok string.
        mTittleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mDescriptionTextView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        mConfirmTextView.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
    }

}

/*
 * A two-button fragment dialog that passes true to setTouchDismissible, can show a title and
 * description, and reports which button was pressed. BaseMatchRatingDialog_ViewBinding fills the
 * two text fields and routes the cancel and confirm views to onLeftButtonClick and
 * onRightButtonClick. Each handler notifies the listener, if one is set, and then calls
 * dismissSelf.
 */
package com.evveren.android.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evveren.android.R;

public class BaseMatchRatingDialog extends BaseDialogFragment {

    protected TextView mTitleText;
    protected TextView mDesText;
    /**
     * Optional; when it is null, either button still dismisses the dialog.
     */
    private MatchRatingListener listener;

    private String title;
    private String description;

    public void setListener(MatchRatingListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTouchDismissible(true);
        return view;
    }

    public void onLeftButtonClick(View view) {
        if (listener != null) {
            listener.onLeftClicked();
        }
        dismissSelf();
    }

    public void onRightButtonClick(View view) {
        if (listener != null) {
            listener.onRightClicked();
        }
        dismissSelf();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both strings must be non-empty. If either is null or empty, neither view is written and
        // the layout's own text stays.
        if(!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(description)){
            mTitleText.setText(title);
            mDesText.setText(description);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_match_rating;
    }

    public interface MatchRatingListener {

        void onLeftClicked();

        void onRightClicked();
    }

}

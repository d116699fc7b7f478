/*
 * Shows a full-window confirm dialog with a fixed message, a single confirm button and the back
 * key swallowed. Pressing the button fetches the current user, and every outcome of that fetch
 * ends in logoutAndFinish. A successful fetch first records a LOG_OUT event with the login method
 * and an expired result to three analytics trackers.
 */
package com.evveren.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;

public class LoggedOtherDeviceDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Assigned by ButterKnife.bind in onCreate and null until that runs.
     */
    protected TextView mTittleTextView;
    protected TextView mDescriptionTextView;
    protected TextView mCancelTextView;
    protected TextView mConfirmTextView;

    public LoggedOtherDeviceDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base_confirm_new_style);

        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        // Both dimensions fill the window, and the transparent decor background set below leaves
        // only the layout's own drawing visible.
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(p);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set, and it must come before the field uses below.
        ButterKnife.bind(this);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        mConfirmTextView.setOnClickListener(this);
        setOnKeyListener(this);

        // Title and cancel are hidden, so the confirm button is the only way forward.
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setVisibility(View.GONE);
        mDescriptionTextView.setText(R.string.share_logged_other_device_message);
        mConfirmTextView.setText(R.string.share_logged_other_device_log_in_again_btn);
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onNeedLogin() {
                logoutAndFinish();
            }

            @Override
            public void onError() {
                logoutAndFinish();
            }

            @Override
            public void onFetched(OldUser user) {
                String method = user.isLoginFromFB() ? "FB" : "phone";
                FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("LOG_OUT", "method", method, "result", "expired");
                AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("LOG_OUT", "method", method, "result", "expired");
                DwhAnalyticUtil.getInstance().trackEvent("LOG_OUT", "method", method, "result", "expired");
                logoutAndFinish();
            }
        });
    }

    private void logoutAndFinish() {
        LoginManager.getInstance().logout();
        // Logout always happens first, and the activity step is skipped when no current activity
        // is known.
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.finish();
            // The finishing activity is still used as the starting point for the login screen,
            // which is opened with clear-top navigation.
            IntentNavigator.openLoginClearTop(activity);
        }
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        // Consumes back presses, both down and up events, so the back key cannot close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        // Other keys fall through to the dialog's default handling.
        return false;
    }
}

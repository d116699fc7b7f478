/*
 * Shows a panel whose button asks the listener to start verification. show sets the button's
 * clickability from the user's state, but only when a user has been set. The click calls the
 * listener with no null check, so setListener has to run before the button can be tapped.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.data.OldUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PcGirlVerifyView implements DestroyableView {
    TextView mBtnText;

    private OldUser user;

    private VerifyListener listener;

    private View rootView;

    private static final Logger logger = LoggerFactory.getLogger(PcGirlVerifyView.class);

    public void setListener(VerifyListener verifyListener) {
        listener = verifyListener;
    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    public PcGirlVerifyView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void show() {
        if (user != null) {
            String pcGirlState = user.getPcGirlState();
            // The states pending and reject make the button clickable, waiting disables it, and
            // any other state leaves its clickability as it was.
            switch (pcGirlState) {
                case "pending":
                case "reject":
                    mBtnText.setClickable(true);
                    break;
                case "waiting":
                    mBtnText.setClickable(false);
                default:
            }
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    public interface VerifyListener {
        void onVerify();
    }

    public void onVerifyPcGirlClick() {
        listener.onVerify();
    }
}

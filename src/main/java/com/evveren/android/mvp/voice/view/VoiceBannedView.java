package com.evveren.android.mvp.voice.view;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.util.ResourceUtils;

/**
 * Banner over the voice page while the user is banned: the reason, and for a temporary ban the
 * pay-to-unban button with its fee. Banned types: 1 permanent, 2 temporary.
 */
public class VoiceBannedView implements ViewLifecycle {

    private View rootView;
    private TextView mBannedDes;
    private TextView mBannedUnlock;
    private BannedUnlockListener listener;

    public VoiceBannedView(View view) {
        rootView = view;
        mBannedDes = view.findViewById(R.id.banned_reason);
        mBannedUnlock = view.findViewById(R.id.banned_unlock);
        mBannedUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannedDismissed();
                }
            }
        });
    }

    public void setListener(BannedUnlockListener listener) {
        this.listener = listener;
    }

    public void updateConfig(AppConfigInformation config, int bannedType) {
        if (bannedType == 2) {
            mBannedDes.setText(ResourceUtils.getString(R.string.voice_banned_temp, new Object[]{config.getTempBanDuration()}));
            mBannedUnlock.setText(ResourceUtils.getString(R.string.voice_banned_unlock, new Object[]{config.getUnbanFee()}));
            mBannedUnlock.setVisibility(View.VISIBLE);
        } else {
            mBannedDes.setText(R.string.voice_banned_forever);
            mBannedUnlock.setVisibility(View.GONE);
        }
    }

    public void show() {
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

    public interface BannedUnlockListener {
        void onBannedDismissed();
    }
}

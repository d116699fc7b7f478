/*
 * Shows a full-screen invite prompt and turns its two button clicks into stored preference values
 * and EventBus posts. On creation it binds views with ButterKnife and posts a BoolToggleSink
 * holding true to the default EventBus. The invite click opens the app store page, stores a shared
 * flag and posts a BoolModeSink. The skip click raises a stored ignore counter and posts the new
 * count in an IntIndexSink.
 */
package com.evveren.android.mvp.videocallinvite;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.view.match.state.BoolModeSink;
import com.evveren.android.view.match.state.BoolToggleSink;
import com.evveren.android.view.match.state.IntIndexSink;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

public class VideoCallDurationInviteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_duration_invite);
        ButterKnife.bind(this);
        BoolToggleSink boolToggleSink = new BoolToggleSink();
        boolToggleSink.accept(true);
        EventBus.getDefault().post(boolToggleSink);
    }

    /**
     * The back press is swallowed, so the screen is closed through the invite or skip handlers
     * rather than the back key.
     */
    @Override
    public void onBackPressed() {
    }

    public void onInviteClick() {
        IntentNavigator.openAppStorePage(this);
        // finish() only schedules closing the activity, so the preference write and the post below
        // still run.
        finish();
        PreferenceHelper.getInstance().putBoolean("IS_SPECIAL_RATING_DIALOG_SHARED", true);
        BoolModeSink boolModeSink = new BoolModeSink();
        boolModeSink.accept(true);
        EventBus.getDefault().post(boolModeSink);
    }

    public void onSkipClick() {
        finish();
        // The stored count plus one is written back and posted, so a stored 2 becomes 3 in both
        // places.
        int ignoredTimes = PreferenceHelper.getInstance().getInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES") + 1 ;
        PreferenceHelper.getInstance().putInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES", ignoredTimes);
        IntIndexSink intIndexSink = new IntIndexSink();
        intIndexSink.accept(ignoredTimes);
        EventBus.getDefault().post(intIndexSink);
        finish();
    }
}

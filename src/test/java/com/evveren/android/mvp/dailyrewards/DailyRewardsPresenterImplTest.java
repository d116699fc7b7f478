package com.evveren.android.mvp.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.dialog.RowdaysDailyTaskDialog;
import com.evveren.android.mvp.discover.fragment.DiscoverPages;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** The home screen's Tasks button opens the day-streak dialog; its Claim adds the day's gems that it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyRewardsPresenterImplTest {

    @Test
    public void theDayOneClaimAddsTheGemsTheDialogPromises() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000038");
        Store.User backendUser = server.store().users.get(user.getUid());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        TestBackend.declineSpotlight();

        TestBackend.tap(home.findViewById(R.id.task_center_entrance));
        TestBackend.settle();
        RowdaysDailyTaskDialog dialog = DiscoverPages.find(home.getSupportFragmentManager(), RowdaysDailyTaskDialog.class);
        View screen = dialog.getDialog().getWindow().getDecorView();
        View claim = screen.findViewById(R.id.claim_now_view);
        assertTrue(claim.isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.complete_view).getVisibility());
        int promised = Integer.parseInt(((TextView) screen.findViewById(R.id.reward_count)).getText().toString());
        ScreenPng.write(screen, "daily-task");
        int gemsBefore = backendUser.money;

        // Day 2 is not today's: tapping it claims nothing.
        RecyclerView calendar = screen.findViewById(R.id.calandar_view);
        TestBackend.tap(calendar.findViewHolderForAdapterPosition(1).itemView);
        TestBackend.settle();
        assertEquals(gemsBefore, backendUser.money);

        TestBackend.tap(claim);
        TestBackend.await(() -> screen.findViewById(R.id.complete_view).isShown());
        assertEquals(gemsBefore + promised, backendUser.money);
        assertEquals(View.GONE, claim.getVisibility());
        assertEquals(String.valueOf(promised), ((TextView) screen.findViewById(R.id.complete_count)).getText().toString());
        // Day 1 shows its passed mark.
        TestBackend.await(() -> {
            ImageView pass = calendar.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pass);
            return pass.isShown() && pass.getDrawable() != null && pass.getWidth() > 0;
        });
        ScreenPng.write(screen, "daily-task-claimed");
    }

    @Test
    public void aClaimAnsweredAfterTheUserLeftIsStillStored() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000039");
        Store.User backendUser = server.store().users.get(user.getUid());
        ActivityController<DailyRewardsActivity> controller = Robolectric.buildActivity(DailyRewardsActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.daily_task_content);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView calendar = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_daily_awards);
        int gemsBefore = backendUser.money;

        // The backend answers the claim only once the user has left the screen.
        synchronized (server.store()) {
            // Day 1 is today's: tapping it claims the day's gems.
            TestBackend.tap(calendar.findViewHolderForAdapterPosition(0).itemView);
            controller.get().onBackPressed();
        }
        TestBackend.await(() -> controller.get().isFinishing() && backendUser.money > gemsBefore);
        TestBackend.settle();
        int[] stored = new int[1];
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser current) {
                stored[0] = current.getMoney();
            }
        });
        TestBackend.await(() -> stored[0] != 0);
        // The gems the backend gave are in the user the app keeps.
        assertEquals(backendUser.money, stored[0]);
    }

    @Test
    public void theTitleStoreButtonOpensTheGemStore() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13900000040");
        DailyRewardsActivity screen = Robolectric.buildActivity(DailyRewardsActivity.class).setup().get();
        TestBackend.settle();

        TestBackend.tap(screen.findViewById(R.id.iv_title_right));
        assertEquals(StoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

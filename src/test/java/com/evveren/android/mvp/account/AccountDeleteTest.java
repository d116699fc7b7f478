package com.evveren.android.mvp.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.MeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 47: schedule the account's deletion, and take it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountDeleteTest {

    private static View step(DeleteAccountActivity activity, String name) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseDeleteAccountFragment && name.equals(((BaseDeleteAccountFragment) f).getStepName())) {
                return f.getView();
            }
        }
        throw new AssertionError("no step " + name);
    }

    @Test
    public void theThreeStepsScheduleTheDeletion() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000047");
        Store.User backendUser = server.store().users.get(user.getUid());
        // From the Me tab: its About page, then Delete account.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        TestBackend.tap(me.findViewById(R.id.ll_about));
        TestBackend.await(() -> me.findViewById(R.id.rl_delete_account) != null);
        ScreenPng.write(me, "me-about");
        TestBackend.tap(me.findViewById(R.id.rl_delete_account));
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class, next).setup().get();

        TestBackend.tap(step(activity, "tips").findViewById(R.id.deleteBtn));
        View reasons = step(activity, "reasons");
        ((RadioGroup) reasons.findViewById(R.id.check_group)).check(R.id.rb_no_matches);
        TestBackend.tap(reasons.findViewById(R.id.deleteBtn));
        View check = step(activity, "check");
        ((EditText) check.findViewById(R.id.et_input)).setText("DELETE");
        TestBackend.tap(check.findViewById(R.id.deleteBtn));

        TestBackend.await(() -> backendUser.deleteAt != 0);
        TestBackend.await(activity::isFinishing);
    }

    @Test
    public void resumingCancelsAScheduledDeletion() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000048");
        Store.User backendUser = server.store().users.get(user.getUid());
        synchronized (server.store()) {
            backendUser.deleteAt = System.currentTimeMillis() / 1000 + 3600;
        }
        ResumeAccountActivity activity = Robolectric.buildActivity(ResumeAccountActivity.class).setup().get();

        TestBackend.tap(activity.findViewById(R.id.resumeBtn));

        TestBackend.await(() -> backendUser.deleteAt == 0);
        TestBackend.await(activity::isFinishing);
    }
}

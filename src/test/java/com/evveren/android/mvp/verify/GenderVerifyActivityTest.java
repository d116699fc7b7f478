package com.evveren.android.mvp.verify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.ProfileFixtures;
import com.evveren.android.video.FrameObserverCallbackProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The three camera shots of a verification are uploaded and submitted for review, and the
 * signed-in user then reads back as in review.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GenderVerifyActivityTest {

    private static Store.Record certifyRecord(BackendServer server, long uid) {
        synchronized (server.store()) {
            for (Store.Record record : server.store().records) {
                if (record.kind.equals("female_certify") && record.userId == uid) {
                    return record;
                }
            }
        }
        return null;
    }

    @Test
    public void threeShotsAreUploadedAndSubmitted() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = ProfileFixtures.signInNamed(server, "+8613800000441", "Eve");

        GenderVerifyActivity activity = Robolectric.buildActivity(GenderVerifyActivity.class).setup().get();
        // The screen's presenter asked for the user first; this answer comes after its own.
        final boolean[] fetched = new boolean[1];
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser u) {
                fetched[0] = true;
            }
        });
        TestBackend.await(() -> fetched[0]);

        TestBackend.tap(activity.findViewById(R.id.option_bar));
        // The camera's frame observer reports each shot the verification asked for (id 11).
        for (int i = 0; i < 3; i++) {
            File shot = File.createTempFile("shot", ".jpeg");
            Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            FrameObserverCallbackProxy.getInstance().onTookScreenshot(shot.getAbsolutePath(), 11, "");
        }

        TestBackend.await(() -> activity.findViewById(R.id.option_complete).isShown());
        assertEquals(3, certifyRecord(server, user.getUid()).body.getAsJsonArray("image_urls").size());
        ScreenPng.write(activity, "gender_verify");

        // The signed-in user, read again from the backend, is now in review.
        LoginManager.getInstance().refresh();
        final OldUser[] again = new OldUser[1];
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser u) {
                again[0] = u;
            }
        });
        TestBackend.await(() -> again[0] != null);
        assertEquals("in_review", again[0].getFemaleCertify());
    }
}

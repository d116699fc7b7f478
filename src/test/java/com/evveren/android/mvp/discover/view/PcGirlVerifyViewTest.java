package com.evveren.android.mvp.discover.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.editprofile.EditProfileOmegleActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendServer;

/**
 * The female verification button follows the certification state. On the Voice
 * page a user whose verification is pending sees the button with its word and taps it to edit
 * her profile; while "waiting" the tap opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PcGirlVerifyViewTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void aWaitingUserCannotTapVerifyAndARejectedOneCanTryAgain() {
        Activity activity = DiscoverTestSupport.host();
        View root = LayoutInflater.from(activity).inflate(R.layout.view_pc_girl_verify, null);
        activity.setContentView(root);
        PcGirlVerifyView panel = new PcGirlVerifyView(root);
        final int[] verified = new int[1];
        panel.setListener(() -> verified[0]++);
        OldUser user = new OldUser();
        panel.setUser(user);
        View button = root.findViewById(R.id.tv_btn);

        user.setPcGirlState("waiting");
        panel.show();
        assertFalse(button.isClickable());

        user.setPcGirlState("reject");
        panel.show();
        assertTrue(button.isClickable());
        TestBackend.tap(button);
        assertEquals(1, verified[0]);
    }

    @Test
    public void onTheVoicePageAPendingUserTapsVerifyToEditHerProfile() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser me = ChatFixtures.signIn("+8613900006131");
        MainActivity main = ChatFixtures.openMain();
        TestBackend.imOnline(me);
        TestBackend.tap(main.findViewById(R.id.btn_right));
        TestBackend.settle();
        ShadowChoreographer.setPaused(true);
        View page = VoiceMinManager.getInstance().getVoiceFragment().getView();

        // The team's IM message (type 60) says "waiting": the button shows its word, a tap opens nothing.
        verification(me, "waiting");
        TestBackend.await(() -> page.findViewById(R.id.tv_btn) != null && page.findViewById(R.id.tv_btn).isShown());
        View button = page.findViewById(R.id.tv_btn);
        TestBackend.settle();
        CallScreens.png(main.getWindow().getDecorView(), "voice-verify-waiting");
        assertTrue(ChatFixtures.shows(button, main.getString(R.string.voice_pcgirl_verify)));
        TestBackend.tap(button);
        TestBackend.settle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Then "pending": the same button opens edit profile, as the verification's source.
        verification(me, "pending");
        TestBackend.await(button::isClickable);
        CallScreens.png(main.getWindow().getDecorView(), "voice-verify-pending");
        // A tap where Start shows asks for no match: the verification comes first.
        TestBackend.tap(page.findViewById(R.id.full_layout_hit));
        TestBackend.settle();
        assertFalse(server.store().voiceQueue.contains(me.getUid()));
        EditProfileOmegleActivity edit = ChatFixtures.follow(main, button, EditProfileOmegleActivity.class);
        assertEquals("pc", edit.getIntent().getStringExtra("SOURCE_TYPE"));
        TestBackend.settle();
        ScreenPng.write(edit, "voice-verify-edit-profile");
    }

    /** The team's IM notice (conversation message type 60) that the user's verification is now in state. */
    private static void verification(OldUser me, String state) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", 1);
        data.addProperty("type", 60);
        data.addProperty("parameter", "{\"state\":\"" + state + "\"}");
        JsonObject command = new JsonObject();
        command.addProperty("type", "conversation");
        command.add("data", data);
        StandIns.im.sendCommand(me.getImUid(), command.toString());
    }
}

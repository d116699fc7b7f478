package com.evveren.android.mvp.voice.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.SendVoiceMatchRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.fragment.DiscoverPages;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.vipstore.VIPStoreActivity;
import com.evveren.android.mvp.voice.fragment.VoiceFragment;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.mvp.voicecall.CallScreens;
import com.evveren.android.util.BackendApiClient;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendServer;

/**
 * The voice filter, from the voice page's filter button: a choice saved by a tap outside reaches the backend,
 * stays when the app is started again, and Start then matches the chosen gender; the dialog's VIP bar opens the VIP store,
 * and the page's gem count reads on its chip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceFilterDialogTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * The filter saved from the voice page reaches the backend and stays when the app is left and started again: the chip
     * still names it, and Start matches the chosen gender, not the other one waiting first. Boys for one user, Girls for another.
     */
    @Test
    public void voiceFilterSavesAndStaysAfterRestart() throws Exception {
        BackendServer server = TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // phone, choice, saved gender, chip, the other gender's phone, the chosen gender's phone
        Object[][] runs = {{"+8613800000133", R.id.boy_content, "M", R.string.male_voice, "+8613800000612", "+8613800000613"},
                {"+8613800000611", R.id.girl_content, "F", R.string.female_voice, "+8613800000614", "+8613800000615"}};
        for (Object[] run : runs) {
            OldUser me = ChatFixtures.signIn((String) run[0]);
            // A man, as those who wait below ask for.
            server.store().users.get(me.getUid()).gender = "M";
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            VoiceFragment voice = voicePage(first.get());
            // Drawn, the home pager has slid to the voice page.
            CallScreens.png(first.get().getWindow().getDecorView(), "voice-filter-page-" + run[2]);
            TestBackend.tap(voice.getView().findViewById(R.id.match_filter_view));
            VoiceFilterDialog[] dialog = new VoiceFilterDialog[1];
            TestBackend.await(() -> (dialog[0] = DiscoverPages.find(first.get().getSupportFragmentManager(), VoiceFilterDialog.class)) != null
                    && dialog[0].getView() != null && dialog[0].getView().findViewById((int) run[1]).getWidth() > 0);
            TestBackend.tap(dialog[0].getView().findViewById((int) run[1]));
            CallScreens.png(dialog[0].getDialog().getWindow().getDecorView(), "voice-filter-" + run[2]);
            // The VIP bar says where it leads, and a finger on its words opens the VIP store.
            View prime = dialog[0].getView().findViewById(R.id.prime_des);
            assertTrue(ChatFixtures.shows(prime, first.get().getString(R.string.discover_word_get_vip)));
            TestBackend.tap(prime);
            assertEquals(VIPStoreActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
            // A finger above the panel, outside it, saves.
            View window = dialog[0].getDialog().getWindow().getDecorView();
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, 4, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 4, 4, 0));
            TestBackend.await(() -> run[2].equals(gender(server, me)));
            TestBackend.settle();
            assertEquals(first.get().getString((int) run[3]), chip(voice));

            // The app left (its Back never ends the home screen, so leave() finishes it) and started again: the choice stays.
            leave(first);
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = again.get();
            TestBackend.settle();
            // Before the Voice tab is touched, the backend keeps the choice.
            assertEquals(run[2], gender(server, me));
            voice = voicePage(activity);
            CallScreens.png(activity.getWindow().getDecorView(), "voice-filter-restarted-" + run[2]);
            assertEquals(activity.getString((int) run[3]), chip(voice));
            // The gem count reads on its grey chip.
            assertTrue(ColorUtils.calculateContrast(ink(voice.getView().findViewById(R.id.navigation_option_money_text)),
                    activity.getResources().getColor(R.color.voice_call_toggle_off)) > 3);
            // Searching with a gender chosen, he, not VIP, sees the VIP store's word, whose tap opens it; Exit's Stop ends the search.
            server.store().voiceQueue.clear();
            TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
            View vip = voice.getView().findViewById(R.id.vip_info);
            TestBackend.await(() -> server.store().voiceQueue.contains(me.getUid()) && ChatFixtures.shows(vip, activity.getString(R.string.discover_word_get_vip)));
            CallScreens.png(activity.getWindow().getDecorView(), "voice-filter-searching-" + run[2]);
            TestBackend.tap(vip);
            assertEquals(VIPStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            View exit = voice.getView().findViewById(R.id.voice_btn_exit);
            TestBackend.tap(exit);
            TestBackend.await(() -> CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_confirm) != null);
            TestBackend.settle();
            TestBackend.tap(CallScreens.dialogButton(activity.getSupportFragmentManager(), R.id.textview_common_confirm_dialog_confirm));
            TestBackend.await(() -> !server.store().voiceQueue.contains(me.getUid()) && !exit.isShown());
            TestBackend.declineSpotlight();
            // One of the other gender waits first, then one of the chosen, both for a man (so not for each other); Start matches the chosen one.
            server.store().voiceQueue.clear();
            OldUser other = waiting(server, (String) run[4], "M".equals(run[2]) ? "F" : "M");
            OldUser chosen = waiting(server, (String) run[5], (String) run[2]);
            TestBackend.tap(voice.getView().findViewById(R.id.full_layout_hit));
            TestBackend.await(() -> !server.store().voiceQueue.contains(chosen.getUid()));
            assertEquals(Collections.singletonList(other.getUid()), server.store().voiceQueue);
            // The Video tab brings the home screen's video page back.
            TestBackend.tap(activity.findViewById(R.id.btn_left));
            assertTrue(activity.isOnFirstPage());
            leave(again);
        }
    }

    private static void leave(ActivityController<MainActivity> home) {
        home.get().finish();
        home.pause().stop().destroy();
    }

    /** From the home screen, the Voice tab: the voice page, its Spotlight invitation declined. */
    private static VoiceFragment voicePage(MainActivity activity) throws Exception {
        TestBackend.declineSpotlight();
        TestBackend.settle();
        TestBackend.tap(activity.findViewById(R.id.btn_right));
        TestBackend.settle();
        ShadowChoreographer.setPaused(true);
        return VoiceMinManager.getInstance().getVoiceFragment();
    }

    /** The colour of the view's letters: its most opaque pixel as drawn. */
    private static int ink(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int ink = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                ink = Color.alpha(drawn.getPixel(x, y)) > Color.alpha(ink) ? drawn.getPixel(x, y) : ink;
            }
        }
        return ink;
    }

    private static String chip(VoiceFragment voice) {
        return ((TextView) voice.getView().findViewById(R.id.filter_button)).getText().toString();
    }

    private static String gender(BackendServer server, OldUser user) {
        return server.store().users.get(user.getUid()).voiceOption.get("gender").getAsString();
    }

    /** A user of that gender on another device asks for a voice match with a man and waits. */
    private static OldUser waiting(BackendServer server, String phone, String gender) throws Exception {
        OldUser user = TestBackend.elsewhere(phone, "M".equals(gender) ? "Ben" : "Ann");
        server.store().users.get(user.getUid()).gender = gender;
        SendVoiceMatchRequest ask = new SendVoiceMatchRequest();
        ask.setToken(user.getToken());
        SendVoiceMatchRequest.SetVoiceMatchOption men = new SendVoiceMatchRequest.SetVoiceMatchOption();
        men.setGender("M");
        ask.setOption(men);
        BackendApiClient.getApiService().sendVoiceMatchRequest(ask).execute();
        return user;
    }
}

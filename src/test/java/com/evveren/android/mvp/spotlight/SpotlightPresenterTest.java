package com.evveren.android.mvp.spotlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.chatmessage.ChatMessageActivity;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.spotlight.plan.recent.RecentActivity;
import com.evveren.android.mvp.supmsgstore.SupMsgStoreActivity;
import com.evveren.android.util.BackendApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The voice page asks the user to test spotlight and the confirm reaches the backend; back
 * on the video page the home strip lists the featured users, without the viewer, and More opens
 * the plan list, where Free opens her chat: its first Send shows the super message tip and then the
 * no-photo prompt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpotlightPresenterTest {

    @Test
    public void theVoicePageAsksTheUserToTestSpotlightAndThenTheHomeStripListsTheSpotlightUsers() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser me = TestBackend.signIn("+8613900002204");
        OldUser[] stars = {TestBackend.elsewhere("+8613900002205", "Ava"), TestBackend.elsewhere("+8613900002206", "Bea")};
        for (OldUser star : stars) {
            server.store().users.get(star.getUid()).complete = true;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();

        // The voice page, ready beside the video page, asks the user over the home screen to test
        // spotlight; a tap beside its panel leaves it open and sends nothing, and the user confirms
        // at the backend.
        ShadowChoreographer.setPaused(true);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tester = ShadowDialog.getLatestDialog();
        ScreenPng.write(tester.getWindow().getDecorView(), "spotlight-tester");
        View panel = tester.findViewById(R.id.textview_common_confirm_dialog_title);
        assertEquals("Test Spotlight", ((TextView) panel).getText().toString());
        View root = (View) panel.getParent().getParent();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, 4, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 4, 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, tester.isShowing());
        assertEquals(false, server.store().records.stream().anyMatch(r -> r.kind.equals("spotlight_test")));
        TestBackend.tap(tester.findViewById(R.id.textview_common_confirm_dialog_confirm));
        TestBackend.await(() -> server.store().records.stream().anyMatch(r -> r.kind.equals("spotlight_test") && r.userId == me.getUid()));

        // The home strip lists the stand-in's two spotlight users.
        TestBackend.settle();
        TestBackend.await(() -> home.isOnFirstPage() && lists(home.findViewById(R.id.rl_spot_light_list), stars));
        TestBackend.settle();
        assertEquals(true, home.findViewById(R.id.rl_spot_light_list).isShown());
        ScreenPng.write(home, "spotlight-home-strip");

        // The user's own item opens the spotlight page: its title and Back show their words, and Back leaves it.
        TestBackend.tap(home.findViewById(R.id.rl_my_item).findViewById(R.id.container));
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(DescribeActivity.class.getName(), next[0].getComponent().getClassName());
        Activity describe = Robolectric.buildActivity(DescribeActivity.class, next[0]).setup().get();
        TestBackend.settle();
        TextView back = describe.findViewById(R.id.iv_title_back);
        assertEquals("Spotlight", ((TextView) describe.findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals("Back", back.getText().toString());
        ScreenPng.write(describe, "spotlight-describe");
        TestBackend.tap(back);
        assertEquals(true, describe.isFinishing());

        // More opens the plan list: the users' page, not the empty one.
        // The tap's click runs once a frame has passed (the Choreographer is paused).
        TestBackend.tap(home.findViewById(R.id.tv_more));
        TestBackend.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(RecentActivity.class.getName(), next[0].getComponent().getClassName());
        Activity plans = Robolectric.buildActivity(RecentActivity.class, next[0]).setup().get();
        TestBackend.settle();
        ScreenPng.write(plans, "spotlight-plan-list");
        assertEquals(true, plans.findViewById(R.id.card_list_view).isShown());
        assertEquals(false, plans.findViewById(R.id.empty_go_btn).isShown());
        // The super message count says what it counts, and a finger on its word opens their store.
        ViewGroup count = (ViewGroup) plans.findViewById(R.id.tv_recent_sup_msg_count).getParent();
        assertEquals(true, ChatFixtures.shows(count, "Super messages"));
        TestBackend.tap(count.getChildAt(1));
        TestBackend.await(() -> (next[0] = shadowOf(plans).getNextStartedActivity()) != null);
        assertEquals(SupMsgStoreActivity.class.getName(), next[0].getComponent().getClassName());

        // Free asks first, in words, and its OK opens the super message's chat.
        TestBackend.tap(plans.findViewById(R.id.btn_free_sup_msg));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != tester && ShadowDialog.getLatestDialog().isShowing());
        TestBackend.settle(); // its window is laid out on the next frames
        Dialog free = ShadowDialog.getLatestDialog();
        assertEquals("Free super message", ((TextView) free.findViewById(R.id.textview_common_confirm_dialog_title)).getText().toString());
        assertEquals("Send this user a free super message? From now on, a tap on Free sends one without asking.",
                ((TextView) free.findViewById(R.id.textview_common_confirm_dialog_description)).getText().toString());
        ScreenPng.write(free.getWindow().getDecorView(), "spotlight-free-super-message");
        TestBackend.tap(free.findViewById(R.id.textview_common_confirm_dialog_confirm));
        TestBackend.await(() -> (next[0] = shadowOf(plans).getNextStartedActivity()) != null);
        assertEquals(ChatMessageActivity.class.getName(), next[0].getComponent().getClassName());

        // Her chat's first Send: the tip reads right for a free super message; its OK meets the
        // no-photo prompt, whose Cancel only closes it.
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, next[0]).setup().get();
        TestBackend.settle();
        ((TextView) chat.findViewById(R.id.et_input_text)).setText("hello");
        TestBackend.tap(chat.findViewById(R.id.ivInputSend));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != free && ShadowDialog.getLatestDialog().isShowing());
        TestBackend.settle(); // its window is laid out on the next frames
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("Your first message here is sent as a super message. Unless it is a free one, it uses one of your super messages.",
                ((TextView) tip.findViewById(R.id.textview_common_confirm_dialog_description)).getText().toString());
        ScreenPng.write(tip.getWindow().getDecorView(), "spotlight-free-super-message-tip");
        TestBackend.tap(tip.findViewById(R.id.textview_common_confirm_dialog_confirm));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != tip && ShadowDialog.getLatestDialog().isShowing());
        TestBackend.settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("A profile photo is needed to start a chat. Tap OK to add one.",
                ((TextView) prompt.findViewById(R.id.textview_common_confirm_dialog_description)).getText().toString());
        assertEquals("Cancel", ((TextView) prompt.findViewById(R.id.textview_common_confirm_dialog_cancel)).getText().toString());
        ScreenPng.write(prompt.getWindow().getDecorView(), "spotlight-no-photo-prompt");
        TestBackend.tap(prompt.findViewById(R.id.textview_common_confirm_dialog_cancel));
        assertEquals(false, prompt.isShowing());
    }

    /** Whether the strip's list holds each of the users. */
    private static boolean lists(RecyclerView list, OldUser... users) {
        DiscoverSpotLightAdapter adapter = list == null ? null : (DiscoverSpotLightAdapter) list.getAdapter();
        int found = 0;
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            for (OldUser user : users) {
                found += adapter.getItem(i).getUid() == user.getUid() ? 1 : 0;
            }
        }
        return found == users.length;
    }

    @Test
    public void theStripListsOtherUsersButNotTheViewer() throws Exception {
        BackendServer server = TestBackend.start();
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-13900002201");
        login.setTokenType("jiguang");
        OldUser star = BackendApiClient.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser();
        server.store().users.get(star.getUid()).complete = true;
        server.store().users.get(star.getUid()).firstName = "Ava";
        OldUser me = TestBackend.signIn("13900002202");
        server.store().users.get(me.getUid()).complete = true;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final int[] loaded = new int[1];
        SpotlightPresenter strip = SpotlightPresenter.create(() -> loaded[0]++);
        strip.attach(container);

        TestBackend.await(() -> loaded[0] > 0);
        RecyclerView list = container.findViewById(R.id.rl_spot_light_list);
        DiscoverSpotLightAdapter adapter = (DiscoverSpotLightAdapter) list.getAdapter();
        boolean starShown = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            long uid = adapter.getItem(i).getUid();
            starShown |= uid == star.getUid();
            assertEquals(false, uid == me.getUid());
        }
        assertEquals(true, starShown);

        // The home page's view is destroyed and made again (DiscoverFragment's onDestroyView and
        // onViewCreated): the new strip lists the users too.
        strip.detach();
        strip.attach(container);
        TestBackend.await(() -> loaded[0] > 1);
        assertEquals(true, lists(container.findViewById(R.id.rl_spot_light_list), star));
    }
}

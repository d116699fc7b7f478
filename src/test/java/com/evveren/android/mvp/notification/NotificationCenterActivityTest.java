package com.evveren.android.mvp.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.evveren.android.mvp.chat.ChatFixtures.shows;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.StandIns;
import com.evveren.android.data.request.NewMatchReportRequest;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.BackendApiClient;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Store;

/**
 * A team text, two link notices of each kind (65, 66, 67) and a report reward notice that
 * came in over the IM while the notification center was closed show when it is opened from the home
 * screen; a finger on a link row opens its own link, and the reward is credited once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationCenterActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void teamNoticesShowAndOpenTheirLinksAndTheRewardIsClaimedOnce() throws Exception {
        ChatFixtures fixtures = ChatFixtures.withConversation("13900002902", "13900002901", "Mia");
        NewMatchReportRequest report = new NewMatchReportRequest();
        report.setToken(fixtures.me.getToken());
        report.setTargetUid(fixtures.peer.id);
        report.setReason("spam");
        BackendApiClient.getApiService().conversationReport(report).execute();
        long rewardId = fixtures.server.store().records.size() - 1;
        Store.User team = fixtures.server.store().team;
        Store.User me = fixtures.server.store().users.get(fixtures.me.getUid());
        int gemsBefore = me.money;

        MainActivity main = ChatFixtures.openMain();
        // Before any notice the center, opened from Alerts, says in words that it is empty; Back closes it.
        NotificationCenterActivity none = ChatFixtures.follow(main, main.findViewById(R.id.notification_view),
                NotificationCenterActivity.class);
        TestBackend.await(() -> shows(none.getWindow().getDecorView(), "No notifications yet"));
        ScreenPng.write(none.getWindow().getDecorView(), "notification_center_empty");
        TestBackend.tap(none.findViewById(R.id.iv_title_back));
        assertTrue(none.isFinishing());
        TestBackend.imOnline(fixtures.me);
        // The team sends two notices of each linked kind while the center is closed, each with its
        // own words, picture (a PNG of one colour) and link: {type, title, body, button, link}.
        String[][] notices = {
                {"65", "Sale", "Half price gems today", "Open store", "https://shop.example/sale"},
                {"65", "Invite", "Invite a friend, get gems", "Invite now", "https://shop.example/invite"},
                {"66", "New filters", "Try them in a match", null, "https://news.example/filters"},
                {"66", "Voice match", "Talk before you see", null, "https://news.example/voice"},
                {"67", "Weekend event", null, null, "https://events.example/weekend"},
                {"67", "Spring festival", null, null, "https://events.example/spring"}};
        int[] colours = {0, 0, 0xFF2E7D32, 0xFF1565C0, 0xFFC62828, 0xFF6A1B9A};
        for (int i = 0; i < notices.length; i++) {
            JsonObject parameter = new JsonObject();
            parameter.addProperty("title", notices[i][1]);
            parameter.addProperty("body", notices[i][2]);
            parameter.addProperty("button_title", notices[i][3]);
            parameter.addProperty("jump_url", notices[i][4]);
            File picture = new File(main.getCacheDir(), "notice" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(colours[i]);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            parameter.addProperty("image", picture.getPath());
            fixtures.send(team, Integer.parseInt(notices[i][0]), "notice", parameter.toString());
        }
        fixtures.send(team, "Welcome to the app");
        fixtures.send(team, 55, "Report reward", "{\"title\":\"Thanks for your report\",\"body\":\"Your report was handled\","
                + "\"count\":10,\"report_reward_id\":" + rewardId + "}");
        TestBackend.await(() -> ChatFixtures.stored("Report reward"));

        NotificationCenterActivity center = ChatFixtures.follow(main, main.findViewById(R.id.notification_view),
                NotificationCenterActivity.class);
        View root = center.getWindow().getDecorView();
        RecyclerView list = findList(root);
        TestBackend.await(() -> shows(root, "Welcome to the app"));
        assertFalse(shows(root, "No notifications yet"));
        ScreenPng.write(root, "notification_center");

        View claim = row(list, "Thanks for your report").findViewById(R.id.ll_btn);
        TestBackend.tap(claim);
        TestBackend.await(() -> me.money > gemsBefore);
        assertEquals(gemsBefore + 10, me.money);
        // A second tap credits nothing more.
        TestBackend.tap(claim);
        TestBackend.settle();
        assertEquals(gemsBefore + 10, me.money);
        assertTrue(me.reclaimedTasks.contains("report_reward:" + rewardId));

        // A finger on the team's plain text opens nothing.
        TestBackend.tap(row(list, "Welcome to the app"));
        assertNull(shadowOf(center).getNextStartedActivity());

        // Each row shows its own words and picture; a finger on its words, its button and its
        // picture opens its own link. The newest row is at the top.
        for (int i = notices.length - 1; i >= 0; i--) {
            View row = row(list, i < 2 ? notices[i][2] : notices[i][1]);
            ImageView picture = row.findViewById(i < 4 ? R.id.tv_recycle_notification_center_thumb_jump_icon
                    : R.id.tv_recycle_notification_center_image_jump_icon);
            int colour = colours[i];
            TestBackend.await(() -> picture == null || ScreenPng.showsAtCentre(picture, colour));
            ScreenPng.write(root, "notification_center_" + notices[i][0]);
            ArrayList<View> targets = new ArrayList<>();
            for (int w = 1; w <= 2; w++) {
                if (notices[i][w] != null && (i >= 2 || w == 2)) { // a redirect row shows its body, not its title
                    row.findViewsWithText(targets, notices[i][w], View.FIND_VIEWS_WITH_TEXT);
                }
            }
            if (notices[i][3] != null) {
                assertTrue(shows(row, notices[i][3]));
                targets.add(row.findViewById(R.id.tv_recycle_notification_center_redirect_btn));
            } else {
                assertTrue(picture.getHeight() >= 48 * center.getResources().getDisplayMetrics().density);
                targets.add(picture);
            }
            for (View target : targets) {
                TestBackend.tap(target);
                Intent web = shadowOf(center).getNextStartedActivity();
                assertEquals(notices[i][1], notices[i][4], web == null ? null : web.getStringExtra("LOAD_URL"));
            }
        }
    }

    /** The list's row that shows words, dragged into view by a finger, down the list, where it is below. */
    private static View row(RecyclerView list, String words) {
        for (int drag = 0; drag < 20; drag++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), words)) {
                    return list.getChildAt(i);
                }
            }
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * 0.7f, up = y - list.getHeight() * 0.4f;
            long t = SystemClock.uptimeMillis();
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * step, MotionEvent.ACTION_MOVE, x, y + (up - y) * step / 10, 0));
            }
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, up, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        throw new AssertionError("no row shows " + words);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.evveren.android.mvp.voicecall;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.mvp.chat.ChatActivity;
import com.evveren.android.mvp.chat.ChatFixtures;
import com.evveren.android.mvp.chat.ConversationFragment;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.mvp.voice.min.VoiceMinManager;

import com.evveren.android.StandIns;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.KeyboardAwarePopup;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** Shared by the call, voice match and floating window tests: screen PNGs and the peer's IM. */
public final class CallScreens {

    private CallScreens() {
    }

    /**
     * A finger's tap just past the app's half-second double-tap guard, unlike TestBackend.tap(view),
     * which moves the clock a minute on and so fires a ringing call's 30 s timeout.
     */
    public static void tap(View view) {
        TestBackend.tap(view, 600);
    }

    /** Whether the two views' areas on the window overlap, as a control lying over another's words. */
    public static boolean overlap(View a, View b) {
        return Rect.intersects(onWindow(a), onWindow(b));
    }

    private static Rect onWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Shown and inside its window, where the user sees it. */
    public static boolean onScreen(View view) {
        Rect at = onWindow(view);
        return view.isShown() && at.top >= 0 && at.bottom <= view.getRootView().getHeight();
    }

    /**
     * A phone's keyboard comes up over the bottom dp of the screen (0: it goes), as the screen's
     * keyboard watcher (its latest popup) reports it: the host has no keyboard, and its windows'
     * visible frame is always the whole display.
     */
    public static void keyboard(int dp) throws Exception {
        KeyboardAwarePopup watcher = (KeyboardAwarePopup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        watcher.getKeyboardListener().onKeyboardHeightChanged((int) (dp * watcher.getContentView().getResources().getDisplayMetrics().density), Configuration.ORIENTATION_PORTRAIT);
        TestBackend.settle();
    }

    /** Whether the screen shows the view's own pixel near its top left corner: nothing drawn over it hides it there. */
    public static boolean seen(View view) {
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        Bitmap own = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(own));
        Rect at = onWindow(view);
        return screen.getPixel(at.left + 2, at.top + 2) == own.getPixel(2, 2);
    }

    /** Pixels between the view's bottom and its parent's. */
    public static int above(View view) {
        return ((View) view.getParent()).getHeight() - view.getBottom();
    }

    /** Lays out and draws the view (a window's decor view) into target/screens/name.png. */
    public static void png(View root, String name) throws Exception {
        // A paused Choreographer (the voice page's endless animation) runs no layout pass of its own.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        ScreenPng.write(root, name);
    }

    /** The screen in front shows no floating window (the minimised call's); its PNG is target/screens/name.png. */
    public static void noFloatingWindow(Activity screen, String name) throws Exception {
        TestBackend.settle();
        assertNull(((View) VoiceMinManager.getInstance().getMinView()).getParent());
        png(screen.getWindow().getDecorView(), name);
    }

    /** After a call, home comes back to the front and its buttons open Chats (closed by Back) and Me: none shows a floating window. */
    public static void noFloatingWindowLeft(ActivityController<MainActivity> home, String name) throws Exception {
        home.restart().resume();
        TestBackend.declineSpotlight();
        noFloatingWindow(home.get(), name + "-home");
        ChatActivity chats = ChatFixtures.follow(home.get(), home.get().findViewById(R.id.chat_view), ChatActivity.class);
        noFloatingWindow(chats, name + "-chats");
        TestBackend.tap(chats.findViewById(R.id.iv_title_back));
        noFloatingWindow(ChatFixtures.follow(home.get(), home.get().findViewById(R.id.me_view), MeActivity.class), name + "-me");
    }

    /** A match message (e.g. 1027, the callee's accept) from the peer's app to the user's IM id, as MatchMessageSender sends it. */
    public static void peerMatchMessage(long peerUid, String toImUid, int type) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", peerUid);
        data.addProperty("time", System.currentTimeMillis() / 1000);
        data.addProperty("type", type);
        data.addProperty("body", "");
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("type", "VideoRoomMessage");
        wrapper.add("data", data);
        StandIns.im.sendCommand(toImUid, wrapper.toString());
    }

    /** The other side's own RTC engine: joined[0] and left[0] get the uid of whoever joins or leaves its room. */
    public static RtcEngine peerEngine(String name, int[] joined, int[] left) throws Exception {
        return peerEngine(name, joined, left, new boolean[1]);
    }

    /** The same, and muted[0] is whether the other in its room has muted their microphone. */
    public static RtcEngine peerEngine(String name, int[] joined, int[] left, boolean[] muted) throws Exception {
        return RtcEngine.create(RuntimeEnvironment.getApplication(), name, new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                joined[0] = uid;
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                left[0] = uid;
            }

            @Override
            public void onUserMuteAudio(int uid, boolean mute) {
                muted[0] = mute;
            }
        });
    }

    /** A button of the conversation row on the Chats tab. */
    public static View rowButton(ChatActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Swipes the conversation row left to uncover its Voice and Video buttons, then taps one, as a finger does. */
    public static void tapRowButton(ChatActivity activity, View button) throws Exception {
        // The list first takes in what the IM brought: binding the row again closes it.
        TestBackend.settle();
        View row = rowButton(activity, R.id.swipe_view);
        TestBackend.swipe(row, -row.getWidth() / 2f);
        tap(button);
    }

    /** A button of a dialog fragment shown by the screen (or one of its fragments). */
    public static View dialogButton(android.support.v4.app.FragmentManager manager, int id) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
            View child = f.isAdded() ? dialogButton(f.getChildFragmentManager(), id) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}

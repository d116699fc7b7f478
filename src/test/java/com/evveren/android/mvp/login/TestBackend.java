package com.evveren.android.mvp.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.android.internal.policy.DecorView;
import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.SpotlightHelper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.SetMyInformationRequest;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;
import world.holla.lib.IMMessagerService;

/**
 * Shared by the screens' tests. The app's HTTP clients are built once per process from the
 * settings, so every test uses the one set of stand-ins (StandIns). A test that needs the IM calls
 * StandIns.start() in @BeforeClass, before the Application reads evveren.im.url.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() {
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        StandIns.start();
        return StandIns.backend;
    }

    /**
     * Runs the main looper, 100 ms of app time a step, until done holds; the workers and HTTP calls
     * answer on other threads, and the screens wait on posted delays.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        await(done, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
    }

    /**
     * The same wait with the app's clock held: for the other side's answer, which its threads give
     * in real time, while a screen's own timer runs (a ringing call's 30 s), which await's 100 ms
     * steps would pass first on a loaded machine.
     */
    public static void awaitHeld(Callable<Boolean> done) throws Exception {
        await(done, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    private static void await(Callable<Boolean> done, Runnable step) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step.run();
            Thread.sleep(10);
        }
    }

    /** Lets the workers and the main looper answer what a screen asked for when it opened. */
    public static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Clock of the last tap: the app's double-tap guard keeps the time of the last accepted tap. */
    private static long lastTap;

    /**
     * A finger's tap: the clock moves past the app's double-tap guard, then a DOWN and an UP go
     * through the view's window (its root hands them to the activity or dialog) at the view's
     * centre, so a view that covers it, or its being disabled, takes the tap as on a device. A
     * window over the view's (a dialog, a popup) that would take the finger there fails the tap.
     */
    public static void tap(View view) {
        tap(view, 60_000L);
    }

    /** The same tap, pause ms after the last one: for a screen whose own timeout a minute would pass (a ringing call's 30 s). */
    public static void tap(View view, long pause) {
        tap(view, pause, 0);
    }

    /** The same tap, with the finger trembling 3 px between its DOWN and its UP, as a real finger nearly always does. */
    public static void trembleTap(View view) {
        tap(view, 60_000L, 3);
    }

    private static void tap(View view, long pause, float dx) {
        shadowOf(Looper.getMainLooper()).idle();
        lastTap = Math.max(lastTap, SystemClock.uptimeMillis()) + pause;
        SystemClock.setCurrentTimeMillis(lastTap);
        finger(view, dx);
    }

    /** A finger's drag from the view's centre dx to the side, in small steps, as a row is swiped open to uncover its menu. */
    public static void swipe(View view, float dx) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finger(view, dx);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void finger(View view, float dx) {
        // A finger touches what the screen shows: a row below the fold is scrolled into view, and
        // the window draws its frame, as a device draws frames between touches (a pager's page
        // turn moves to where it ends only as the window draws).
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View window = view.getRootView();
        window.draw(new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        uncovered(view, x, y);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dx != 0 && i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 2 * i, MotionEvent.ACTION_MOVE, x + dx * i / 20, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails when another window of the app over the view's, shown and taking touches, would take a
     * finger at x, y of the view's window: a modal one (focusable, not FLAG_NOT_TOUCH_MODAL) takes
     * every touch on the screen, any other only those within its bounds. The window of an activity
     * that is stopped or finishing is gone from a device's screen.
     */
    private static void uncovered(View view, float x, float y) {
        View window = view.getRootView();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        for (View over : roots) {
            int flags = ((WindowManager.LayoutParams) over.getLayoutParams()).flags;
            Window w = over instanceof DecorView ? (Window) ReflectionHelpers.getField(over, "mWindow") : null;
            Object owner = w == null ? over : w.getContext() instanceof Activity ? w.getContext() : w.getCallback();
            if (layer(roots, over) <= layer(roots, window) || over.getVisibility() != View.VISIBLE
                    || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                    || owner instanceof Activity && (((Activity) owner).isFinishing() || (boolean) ReflectionHelpers.getField(owner, "mStopped"))) {
                continue;
            }
            int[] o = new int[2];
            over.getLocationOnScreen(o);
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if (modal || new Rect(o[0], o[1], o[0] + over.getWidth(), o[1] + over.getHeight()).contains((int) (at[0] + x), (int) (at[1] + y))) {
                throw new AssertionError("the finger on " + view + " lands on the window of " + owner + " over it");
            }
        }
    }

    /**
     * A window's place in z-order, as the window manager stacks them: activities in the order their
     * windows came, each activity's own window below its dialogs and popups (a dialog shown in
     * onStart is added before it), and those in the order they came.
     */
    private static long layer(List<View> roots, View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        IBinder token = params.token;
        int base = roots.indexOf(window);
        for (View root : roots) {
            if (root.getWindowToken() == token) {
                token = ((WindowManager.LayoutParams) root.getLayoutParams()).token; // a popup's parent window
            }
        }
        for (View root : roots) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
            if (p.token == token && p.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                base = roots.indexOf(root);
                break;
            }
        }
        int n = roots.size();
        return base * 2L * n + (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : n) + roots.indexOf(window);
    }

    /** Answers the first-launch policy dialog over the login screen, where it shows, as the user does: Agree, then Confirm. */
    public static void acceptPolicy(LoginActivity login) {
        Dialog dialog = login.getFirstPolicyDialog().getDialog();
        if (dialog != null && dialog.isShowing()) {
            tap(dialog.findViewById(R.id.agree_way));
            tap(dialog.findViewById(R.id.confirm_btn));
        }
    }

    /**
     * Answers the "Test Spotlight" invitation that the voice page, once ready, puts over the screen
     * while the user is still to be asked (SpotlightHelper), where it shows: the user taps Cancel.
     */
    public static void declineSpotlight() throws Exception {
        if (SpotlightHelper.getInstance().needTesterDialog()) {
            settle();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View title = dialog.findViewById(R.id.textview_common_confirm_dialog_title);
            if (dialog.isShowing() && title != null && ((TextView) title).getText().toString().equals(dialog.getContext().getString(R.string.shop_spotlight_test))) {
                tap(dialog.findViewById(R.id.textview_common_confirm_dialog_cancel));
            }
        }
    }

    /**
     * Runs the IM service that the sign-in started (Robolectric records started services but runs
     * none) and waits until the user is online on the IM stand-in. Needs StandIns.start() in @BeforeClass.
     */
    public static void imOnline(OldUser user) throws Exception {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && intent[0].getComponent().getClassName().equals(IMMessagerService.class.getName()));
        Robolectric.buildService(IMMessagerService.class, intent[0]).create().startCommand(0, 1);
        await(() -> StandIns.im.isOnline(user.getImUid()));
    }

    /** Signs a phone user in as the app does after a one-tap token: backend sign-in, store, login. */
    public static OldUser signIn(String phone) throws Exception {
        AccountKitLoginRequest request = new AccountKitLoginRequest();
        request.setAccessToken("jv-" + phone);
        request.setTokenType("jiguang");
        final OldUser user = BackendApiClient.getApiService().accountKitLogin(request).execute().body().getData().getCurrentUser();
        final boolean[] done = new boolean[2];
        LoginManager.getInstance().setUser(user, new FinishListener<OldUser>() {
            @Override
            public void onFinished(OldUser result) {
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
            }
        });
        await(() -> done[0]);
        LoginManager.getInstance().login(user, false, new FinishListener<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                done[1] = true;
            }

            @Override
            public void onError(String msg) {
            }
        });
        await(() -> done[1]);
        return user;
    }

    /** A named user on another device: signed in on the backend only, not in this app. */
    public static OldUser elsewhere(String phone, String firstName) throws Exception {
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-" + phone);
        login.setTokenType("jiguang");
        OldUser other = BackendApiClient.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser();
        SetMyInformationRequest profile = new SetMyInformationRequest();
        profile.setToken(other.getToken());
        profile.setFirstName(firstName);
        BackendApiClient.getApiService().updateUserProfile(profile).execute();
        return other;
    }
}

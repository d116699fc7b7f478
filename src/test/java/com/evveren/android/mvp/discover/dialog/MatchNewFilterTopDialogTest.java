package com.evveren.android.mvp.discover.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.fragment.DiscoverMainFragmentHolla;
import com.evveren.android.mvp.discover.fragment.DiscoverPages;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The home page's gender filter saves the choice on the backend; "Both" is saved as "" and
 * such a user is matched with a user of either gender.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchNewFilterTopDialogTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void bothIsSavedAndMatchesEitherGender() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "+8613800000091", "Ben", "M");
        OldUser me = TestBackend.signIn("+8613800000091");
        TestBackend.imOnline(me);
        Store.User stored = server.store().users.get(me.getUid());
        stored.onlineOption.addProperty("gender", "M");
        stored.money = 5;
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        TestBackend.tap(page.getView().findViewById(R.id.btn_match_filter));
        MatchNewFilterTopDialog dialog = DiscoverPages.await(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof MatchNewFilterTopDialog && f.getView() != null) {
                    return (MatchNewFilterTopDialog) f;
                }
            }
            return null;
        });
        View root = dialog.getView();
        assertTrue(root.findViewById(R.id.content_boy).isSelected());
        DiscoverPages.snapshot(root, "video-gender-filter");
        // Too few gems for the girls' filter: its tap opens the gem store in the panel; back leaves it.
        TestBackend.tap(root.findViewById(R.id.content_girl));
        View back = DiscoverPages.await(() -> {
            View v = root.findViewById(R.id.iv_back_left);
            return v != null && v.isShown() ? v : null;
        });
        TestBackend.settle();
        DiscoverPages.snapshot(root, "video-gem-store");
        TestBackend.tap(back);
        TestBackend.tap(root.findViewById(R.id.content_both));
        assertTrue(root.findViewById(R.id.content_both).isSelected());
        // A finger below the panel (the backdrop's centre lies under the panel) confirms the choice.
        View backdrop = root.findViewById(R.id.root_container);
        backdrop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, backdrop.getWidth() / 2f, backdrop.getHeight() - 8, 0));
        backdrop.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, backdrop.getWidth() / 2f, backdrop.getHeight() - 8, 0));
        TestBackend.await(() -> "".equals(stored.onlineOption.get("gender").getAsString()));
        // The Nearby chip, by its word, saves the local preference.
        View nearby = page.getView().findViewById(R.id.nearby_entrance);
        assertEquals("Nearby", ((TextView) ((ViewGroup) nearby.getParent()).getChildAt(1)).getText().toString());
        TestBackend.tap(nearby);
        TestBackend.await(() -> "local".equals(stored.onlineOption.get("preferred_location").getAsString()));
        DiscoverPages.snapshot(page.getView(), "video-nearby");

        // A woman waits in the queue; the "Both" user is paired with her.
        Store.User mia = server.store().users.get(DiscoverPages.queueElsewhere("+8613800000092", "Mia").getUid());
        mia.gender = "F";
        TestBackend.tap(page.getView().findViewById(R.id.start_match_view));
        TestBackend.await(() -> {
            TextView nameAge = page.getView().findViewById(R.id.name_age);
            return nameAge != null && nameAge.isShown() && nameAge.getText().toString().startsWith("Mia,");
        });
        assertEquals(false, server.store().videoQueue.contains(mia.id));
    }
}

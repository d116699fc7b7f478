package com.evveren.android.mvp.wholikeme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Who liked me lists the likers the backend has, and liking one back makes a match. */
@RunWith(RobolectricTestRunner.class)
public class LikeMeTableActivityTest {

    @Test
    public void likersAreListedAndLikingBackMatches() throws Exception {
        BackendServer server = TestBackend.start();
        Store store = server.store();
        long liker = DiscoverTestSupport.signUp(store, "13900002001", "Lena", "F");
        DiscoverTestSupport.signUp(store, "13900002000", "Max", "M");
        OldUser me = TestBackend.signIn("13900002000");
        store.cardLikes.add(liker + ":" + me.getUid());
        store.unlockedLikers.add(me.getUid() + ":" + liker);

        LikeMeTableActivity activity = Robolectric.buildActivity(LikeMeTableActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_like_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Lena", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like_name)).getText().toString());

        TestBackend.tap(list.getChildAt(0).findViewById(R.id.tv_like_action));
        TestBackend.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(store.cardLikes.contains(me.getUid() + ":" + liker));
        long a = Math.min(me.getUid(), liker), b = Math.max(me.getUid(), liker);
        assertTrue(store.matches.containsKey(a + ":" + b));
    }
}

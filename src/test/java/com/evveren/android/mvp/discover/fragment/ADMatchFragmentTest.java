package com.evveren.android.mvp.discover.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.DiscoverTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The ad match card opens on the receive-user layout when the ad has no placement of its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ADMatchFragmentTest {

    @Test
    public void theCardOpensOnTheReceiveUserLayout() {
        FragmentActivity activity = DiscoverTestSupport.host();
        ADMatchFragment card = new ADMatchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        View root = card.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.group_a_matchUser_root).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.group_a_view).getVisibility());
    }
}

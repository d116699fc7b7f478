package com.evveren.android.mvp.discover.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.CoinsRedeemProduct;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.discover.adapter.MatchCostAdapter;
import com.evveren.android.mvp.discover.fragment.DiscoverMainFragmentHolla;
import com.evveren.android.mvp.discover.fragment.DiscoverPages;
import com.evveren.android.mvp.discover.view.MatchCostStoreView;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.vipstore.VIPStoreActivity;
import com.google.gson.Gson;

import butterknife.ButterKnife;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * The home page's rebuy button opens the rebuy dialog with the backend's gem milestones of
 * the match count; its Close closes it, and its VIP area opens the VIP store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverRebuyDialogTest {

    @Test
    public void rebuyButtonListsTheMilestones() throws Exception {
        BackendServer server = TestBackend.start();
        DiscoverTestSupport.signUp(server.store(), "+8613800000371", "Ben", "M");
        long uid = TestBackend.signIn("+8613800000371").getUid();
        // Fifty matches reach the second milestone, which finishes the first gem but not the second.
        server.store().users.get(uid).matchTimes = 50;
        DiscoverMainFragmentHolla page = DiscoverPages.open();

        DiscoverRebuyDialog dialog = open(page);
        DiscoverPages.snapshot(dialog.getView(), "video-rebuy");

        LinearLayout gemsRow = dialog.getView().findViewById(R.id.gems_content_ll);
        assertEquals(2, gemsRow.getChildCount());
        assertEquals("60", ((TextView) gemsRow.getChildAt(1).findViewById(R.id.gems_text)).getText().toString());
        assertEquals(View.VISIBLE, gemsRow.getChildAt(0).findViewById(R.id.finish_image).getVisibility());
        assertEquals(View.GONE, gemsRow.getChildAt(1).findViewById(R.id.finish_image).getVisibility());

        // Its button reads Close and closes it; opened again, its VIP area opens the VIP store, from
        // the rebuy's discount.
        TextView close = dialog.getView().findViewById(R.id.enable_use_vip);
        assertEquals("Close", close.getText().toString());
        TestBackend.tap(close);
        TestBackend.await(() -> !dialog.isAdded());
        TestBackend.tap(open(page).getView().findViewById(R.id.bottom_content));
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(VIPStoreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("discovery_discount", opened.getStringExtra("SOURCE_TYPE"));
        VIPStoreActivity store = Robolectric.buildActivity(VIPStoreActivity.class, opened).setup().get();
        TestBackend.settle();
        ScreenPng.write(store, "video-rebuy-vip-store");
    }

    /** The match-cost store's close button hides the store and tells its listener. */
    @Test
    public void theCostStoreCloseHidesIt() {
        FragmentActivity activity = DiscoverTestSupport.host();
        View root = LayoutInflater.from(activity).inflate(R.layout.view_match_cost_store, null);
        activity.setContentView(root);
        MatchCostStoreView store = new MatchCostStoreView();
        boolean[] closed = new boolean[1];
        store.setListener(() -> closed[0] = true);
        ButterKnife.bind(store, root);

        TestBackend.tap(root.findViewById(R.id.dialog_close_btn));
        assertEquals(View.GONE, root.getVisibility());
        assertTrue(closed[0]);
    }

    /** The match-cost products are listed, and a tapped one goes to the listener. */
    @Test
    public void aTappedCostProductGoesToTheListener() {
        FragmentActivity activity = DiscoverTestSupport.host();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MatchCostAdapter adapter = new MatchCostAdapter();
        final CoinsRedeemProduct[] bought = new CoinsRedeemProduct[1];
        adapter.setListener(product -> bought[0] = product);
        adapter.setProducts(Arrays.asList(new Gson().fromJson("[{\"title\":\"10 matches\",\"price\":90}]", CoinsRedeemProduct[].class)));
        list.setAdapter(adapter);
        activity.setContentView(list);
        DiscoverTestSupport.idle();

        TestBackend.tap(list.getChildAt(0));
        assertEquals("10 matches", bought[0].getTitle());
    }

    /** Taps the page's rebuy button and answers the dialog it opens. */
    private static DiscoverRebuyDialog open(DiscoverMainFragmentHolla page) throws Exception {
        TestBackend.tap(page.getView().findViewById(R.id.btn_fast_rebuy));
        return DiscoverPages.await(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof DiscoverRebuyDialog && f.getView() != null) {
                    return (DiscoverRebuyDialog) f;
                }
            }
            return null;
        });
    }
}

package com.evveren.android.mvp.discover.dialog;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.mvp.discover.DiscoverTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 37: the rebuy dialog shows the gem milestones of the match count. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverRebuyDialogTest {

    @Test
    public void milestonesShowTheirGemsAndAReachedOneIsMarkedFinished() {
        FragmentActivity activity = DiscoverTestSupport.host();
        RebuyMatchGem rebuy = new RebuyMatchGem();
        List<RebuyMatchGem.Gems> tiers = new ArrayList<>();
        for (int[] t : new int[][]{{10, 5}, {20, 10}, {30, 20}}) {
            RebuyMatchGem.Gems gems = new RebuyMatchGem.Gems();
            gems.setCount(t[0]);
            gems.setGems(t[1]);
            tiers.add(gems);
        }
        rebuy.setGemsList(tiers);
        rebuy.setMatchTimes("0");
        rebuy.updateMatchTime(20);

        DiscoverRebuyDialog dialog = new DiscoverRebuyDialog();
        dialog.setRebuyMatch(rebuy, null, null);
        dialog.showDialog(activity.getSupportFragmentManager());
        DiscoverTestSupport.idle();

        LinearLayout gemsRow = dialog.getView().findViewById(R.id.gems_content_ll);
        assertEquals(3, gemsRow.getChildCount());
        assertEquals("10", ((TextView) gemsRow.getChildAt(1).findViewById(R.id.gems_text)).getText().toString());
        // 20 matches reach the second milestone, which finishes the first gem but not the second.
        assertEquals(View.VISIBLE, gemsRow.getChildAt(0).findViewById(R.id.finish_image).getVisibility());
        assertEquals(View.GONE, gemsRow.getChildAt(1).findViewById(R.id.finish_image).getVisibility());
        assertEquals(3, ((LinearLayout) dialog.getView().findViewById(R.id.count_content_ll)).getChildCount());
    }
}

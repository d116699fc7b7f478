package com.evveren.android.mvp.discover.dialog;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.MatchTag;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The match-tag dialog lists its tags and keeps one selected tag of each type. */
@RunWith(RobolectricTestRunner.class)
public class MatchTagDialogTest {

    @Test
    public void aTappedTagReplacesTheSelectedTagOfItsType() {
        FragmentActivity activity = DiscoverTestSupport.host();
        MatchTagDialog dialog = new MatchTagDialog();
        dialog.setTags(Arrays.asList(new MatchTag(1L, 11, false, "Chat", "", 1, 0),
                new MatchTag(2L, 12, false, "Games", "", 1, 0)));
        dialog.showDialog(activity.getSupportFragmentManager());
        DiscoverTestSupport.idle();
        RecyclerView list = dialog.getView().findViewById(R.id.rv_search_filter);
        assertEquals(2, list.getChildCount());

        TestBackend.tap(list.getChildAt(0).findViewById(R.id.rl_match_tag_root));
        TestBackend.tap(list.getChildAt(1).findViewById(R.id.rl_match_tag_root));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_match_tag_selected).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_match_tag_selected).getVisibility());
    }
}

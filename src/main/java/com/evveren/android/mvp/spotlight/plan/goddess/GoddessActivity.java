/*
 * Hosts the spotlight goddess screens in one container, showing either a wall fragment or a
 * single-user item fragment. onCreate picks which one from the launching intent, and
 * showGoddessUser later stacks an item fragment over the wall. User data always reaches
 * ItemFragment as a JSON string under the "GoddessUser" argument key.
 */
package com.evveren.android.mvp.spotlight.plan.goddess;

import android.os.Bundle;
import android.text.TextUtils;

import com.evveren.android.R;
import com.evveren.android.data.GoddessUser;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.spotlight.plan.goddess.item.ItemFragment;
import com.evveren.android.mvp.spotlight.plan.goddess.wall.WallFragment;
import com.evveren.android.util.JsonUtil;

public class GoddessActivity extends CommonActivity {

    /**
     * Looks up the fragment by the same tag used when it is added, and creates a new, unattached
     * one if none is registered.
     */
    private ItemFragment findItemFragment() {
        ItemFragment itemFragment = (ItemFragment) getSupportFragmentManager().findFragmentByTag("ITEM_FRAG_TAG");
        if (itemFragment == null) {
            itemFragment = new ItemFragment();
        }
        return itemFragment;
    }

    private WallFragment findWallFragment() {
        WallFragment wallFragment = (WallFragment) getSupportFragmentManager().findFragmentByTag("WALL_FRAG_TAG");
        if (wallFragment == null) {
            wallFragment = new WallFragment();
        }
        return wallFragment;
    }

    public void showGoddessUser(GoddessUser user) {
        if (user == null) {
            return;
        }
        ItemFragment fragment = findItemFragment();
        Bundle args = new Bundle();
        // Serialized to JSON because ItemFragment parses this argument back into a GoddessUser in
        // its onCreate.
        args.putString("GoddessUser", JsonUtil.toJson(user));
        fragment.setArguments(args);
        // The wall is hidden rather than removed, and the transaction goes on the back stack, so
        // pressing back pops the item fragment and shows the wall again.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(2130772030,
                                          2130772039,
                                          2130772029,
                                          2130772040)
                                       .hide(findWallFragment())
                                       .add(R.id.fragment_container, fragment, "ITEM_FRAG_TAG")
                                       .addToBackStack((String) null)
                                       .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goddess);
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            // do nothing
        }
        final String userStr = getIntent().getStringExtra("INTENT_USER");
        // A missing or empty INTENT_USER opens the wall and passes the SPOT_LIGHT_LIST extra
        // through unchanged. Otherwise the extra is already JSON and goes straight to
        // ItemFragment.
        if (TextUtils.isEmpty(userStr)) {
            WallFragment fragment = findWallFragment();
            Bundle args = new Bundle();
            args.putString("SPOT_LIGHT_LIST",
                                   getIntent().getStringExtra("SPOT_LIGHT_LIST"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.fragment_container, fragment, "WALL_FRAG_TAG")
                                       .commit();
        } else {
            ItemFragment fragment = findItemFragment();
            Bundle args = new Bundle();
            args.putString("GoddessUser", userStr);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.fragment_container, fragment, "ITEM_FRAG_TAG")
                                       .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super discards what super stored, so a recreated activity gets an empty
        // bundle and onCreate adds a fresh fragment instead of restoring the old ones.
        outState.clear();
    }
}

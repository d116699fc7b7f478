/*
 * A filter panel for OnlineOption. When an option is applied, it copies the chosen regions into
 * the option's region code, name and flag lists, leaving out entries equal to the first default
 * region. It empties those lists instead when the panel is disabled, nothing is chosen, or the
 * option is local. After applying, the panel takes itself off the default EventBus. While
 * registered, it receives EmptyConversationEvent on the main thread.
 */
package com.evveren.android.mvp.regionselected;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveren.android.data.OnlineOption;
import com.evveren.android.event.EmptyConversationEvent;
import com.evveren.android.widget.filter.FilterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegionSelectView extends FilterView<OnlineOption> {

    RecyclerView mRvSelectedRegion;
    Logger logger = LoggerFactory.getLogger(RegionSelectView.class);
    private boolean enabled;
    /**
     * Only element 0 is read. Whenever regions is non-empty and the panel is enabled, this list
     * must hold at least one entry, or the get in applyOption throws.
     */
    private List<RegionItemData> defaultRegions;
    private List<RegionItemData> regions;

    protected RegionSelectView() {
        super(null);
    }

    public void onBackViewClicked() {
        dismiss();
    }

    @Override
    public void applyOption(OnlineOption OnlineOption) {
        logger.debug("online option finish :{}", regions);

        if (OnlineOption == null) {
            return;
        }
        // All four conditions must hold to copy regions. For example, a local option with three
        // chosen regions still gets empty lists.
        if (enabled && regions != null && regions.size() > 0 && !OnlineOption.isLocalOption()) {
            List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<Integer> flags = new ArrayList<>();
            for (final RegionItemData regionItemData : regions) {
                // Entries are matched by equals, so an entry is dropped when its code, name and
                // flag all equal those of the first default region.
                if (!regionItemData.equals(defaultRegions.get(0))) {
                    codes.add(regionItemData.getRegionCode());
                    names.add(regionItemData.getRegionName());
                    flags.add(regionItemData.getRegionFlag());
                }
            }
            // The three lists are filled in one loop, so index i of each list describes the same
            // region.
            OnlineOption.setRegionList(codes);
            OnlineOption.setRegionNameList(names);
            OnlineOption.setRegionFlagList(flags);
        } else {
            // Fresh empty lists replace any earlier selection rather than leaving old values on
            // the option.
            OnlineOption.setRegionList(new ArrayList<>());
            OnlineOption.setRegionNameList(new ArrayList<>());
            OnlineOption.setRegionFlagList(new ArrayList<>());
        }

        // Unregisters from the default bus only when isRegistered(this) reports true, so finishing
        // twice does not call unregister on a view that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivers the event on the Android main thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(EmptyConversationEvent event) {
        logger.debug("region vip message refresh");
        refreshRegions();
    }

    private void refreshRegions() {
    }

    /**
     * The four view fields are filled and cleared by the generated binding class, which is why
     * they are package-private.
     */
    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCbItemSelectRegion;
        ImageView mIvItemSelectRegion;
        TextView mTvItemSelectRegion;
        RelativeLayout mRlSelectRegion;

        protected RegionViewHolder() {
            super(null);
        }
    }
}

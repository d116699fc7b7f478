/*
 * Shows a row of makeup options in a RecyclerView with an extra "none" entry at position 0, so
 * adapter position p maps to filters.get(p - 1). The constructor restores the last chosen position
 * from PreferenceHelper and reports it to the listener at once. Each tap on a different row stores
 * the new position back, calls the listener and rebinds every row, so only the selected one is
 * marked.
 */
package com.evveren.android.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.makeup.MakeupOption;

import java.util.List;

public class MakeupFilterAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<MakeupOption> filters;
    private int selectedPosition;
    private FilterSelectListener listener;
    private int itemWidth;

    public MakeupFilterAdapter(List<MakeupOption> filters, FilterSelectListener listener) {
        this.filters = filters;
        this.listener = listener;
        // Clamped so that a stored position past the end of the list falls back to the last
        // option. A value of 0 gives the "none" entry, for which getItem returns null.
        selectedPosition = Math.min(getLastEditPosition(), filters.size());
        this.listener.onFilterSelected(this.getItem(selectedPosition));

        itemWidth = DensityUtils.dpToPx(60.0F);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Fit a whole number of items plus a half one across the screen
        if (screenWidth < (filters.size() + 1) * itemWidth) {
            // Example, taking 60dp as 180px: a 1080px screen with 10 filters would need 1980px, so
            // size is 6 with a remainder of 0, not over 90, and the width becomes 1080 / 5.5 =
            // 196px. A 1200px screen leaves 120 over, more than 90, giving 1200 / 6.5 = 184px.
            int size = screenWidth / itemWidth;
            if (screenWidth % itemWidth > itemWidth / 2) {
                itemWidth = (int) (screenWidth / (size + 0.5F));
            } else {
                itemWidth = (int) (screenWidth / (size - 0.5F));
            }
        }
    }

    private int getLastEditPosition() {
        int lastPosition = PreferenceHelper.getInstance().getInt("LAST_EDIT_MAKEUP_POSITION");
        // A stored 0 falls back to the adapter position of the last option whose value is
        // positive, or stays 0 when no option has a positive value.
        if (lastPosition == 0) {
            for (MakeupOption option : filters) {
                if (option.getValue() > 0) {
                    lastPosition = filters.indexOf(option) + 1;
                }
            }
        }
        return lastPosition;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MakeupOption item = getItem(position);
        if (item == null) {
            holder.mIvFilterIcon.setImageResource(R.drawable.discover_ic_makeup_none);
            holder.mTvFilterText.setText(R.string.discover_makeup_none);
        } else {
            holder.mIvFilterIcon.setImageResource(item.getIconRes());
            holder.mTvFilterText.setText(item.getLabel());
        }
        // The selected state is set on every bind because RecyclerView reuses row views for other
        // positions.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(view -> {
            selectPosition(position);
        });
    }

    public MakeupOption getItem(int position) {
        if (position == 0) {
            return null;
        }
        return filters.get(position - 1);
    }

    private void notifySelected() {
        listener.onFilterSelected(getItem(selectedPosition));
        notifyDataSetChanged();
    }

    private void selectPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifySelected();
        PreferenceHelper.getInstance().putInt("LAST_EDIT_MAKEUP_POSITION", position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_makeup_filter, parent, false);
        view.getLayoutParams().width = itemWidth;
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return filters.size() + 1;
    }

    public interface FilterSelectListener {
        void onFilterSelected(MakeupOption option);
    }
}

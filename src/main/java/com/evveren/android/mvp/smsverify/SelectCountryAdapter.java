/*
 * Shows countries in a RecyclerView list with a flag, name and dialing code per row, optionally
 * headed by an initial-letter group label. BaseDataAdapter calls createItemViewHolder and
 * bindItem, and each holder forwards clicks to the OnCountryClickListener set on the adapter.
 */
package com.evveren.android.mvp.smsverify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.Country;
import com.evveren.android.mvp.common.BaseDataAdapter;
import com.evveren.android.mvp.common.DataMarker;
import com.evveren.android.util.ResourceUtils;

public class SelectCountryAdapter extends BaseDataAdapter<Country, SelectCountryAdapter.SelectCountryAdapterHolder> {

    /**
     * Handed to each holder when it is created, so it must be set before the list first inflates
     * rows; holders created earlier keep the old value.
     */
    public OnCountryClickListener clickListener;
    /**
     * When false, no group label is shown, even for the first country of a group.
     */
    private boolean showGroup;

    public void setShowGroup(boolean showGroup) {
        this.showGroup = showGroup;
    }

    @Override
    protected SelectCountryAdapterHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SelectCountryAdapterHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.select_country_list_item, parent, false),
                clickListener);
    }

    public void setClickListener(OnCountryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void bindItem(SelectCountryAdapterHolder holder, Country data, int position) {
        holder.bind(data, position);
    }

    /**
     * Non-static so that bind can read the adapter's showGroup flag.
     */
    public class SelectCountryAdapterHolder extends RecyclerView.ViewHolder implements DataMarker<Country> {
        private OnCountryClickListener listener;
        TextView mGroupView;
        ImageView mFlagView;
        TextView mCountryNameView;
        TextView mCountryCodeView;
        LinearLayout mCountryItem;

        public SelectCountryAdapterHolder(View itemView, OnCountryClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(final Country data, final int position) {
            if (data == null) {
                return;
            }
            Context context = this.itemView.getContext();
            // The label appears only on the first country of a group and only when grouping is on;
            // other rows hide it so a recycled row does not keep a stale label.
            if (data.isFirst() && showGroup) {
                mGroupView.setText(data.getInitial());
                mGroupView.setVisibility(View.VISIBLE);
            } else {
                mGroupView.setVisibility(View.GONE);
            }

            // The flag drawable is looked up by the resource name stored in the country's icon
            // field, within the application's package.
            int id = context.getResources().getIdentifier(data.getIcon(), "drawable", CCApplication.getInstance().getPackageName());
            Drawable drawable = ResourceUtils.getDrawable(id);
            if (null != drawable) {
                mFlagView.setImageDrawable(drawable);
            }
            mCountryNameView.setText(data.getLabel());
            // A code of 86, for example, shows as "(+86)".
            mCountryCodeView.setText("(+" + data.getCode() + ")");

            // Reset on every bind because rows are recycled; a click marks the row selected only
            // when a listener exists.
            mCountryItem.setSelected(false);
            mCountryItem.setOnClickListener(v -> {
                if (listener != null) {
                    mCountryItem.setSelected(true);
                    listener.onCountryClick(data, position);
                }
            });
            // The initial also serves as the row's content description.
            this.itemView.setContentDescription(data.getInitial());
            // 1 marks the first item of a group, 2 any other item
            itemView.setTag(data.isFirst() ? 1 : 2);
        }
    }

    public interface OnCountryClickListener {

        /**
         * Called when a country item is clicked.
         */
        void onCountryClick(Country data, int position);
    }
}

/*
 * Shows LogData rows, each as its 1-based position followed by the entry's title. It keeps the
 * caller's list object itself, so the caller can change that list and call notifyDataSetChanged to
 * refresh the rows.
 */
package com.evveren.android.mvp.log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.LogData;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends BaseAdapter {

    private List<LogData> logs = new ArrayList<>();
    private LayoutInflater inflater;
    private LogAdapterViewHolder viewHolder;

    public LogAdapter(Context context, List<LogData> logs) {
        this.logs = logs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, so views are bound only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_log, null);
            viewHolder = new LogAdapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LogAdapterViewHolder) convertView.getTag();
        }
        // Position 0 with title "Boot" shows "1 - Boot": position and 1 add as ints before the
        // string is joined.
        viewHolder.tvItemTitle.setText(position + 1 + " - " + logs.get(position).getTitle());
        return convertView;
    }

    class LogAdapterViewHolder {

        TextView tvItemTitle;

        public LogAdapterViewHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }

    }

}

/*
 * Lists stored log entries and lets the user filter them by data type, clear them, or open one in
 * a scrolling dialog. isCallbackActive hands one list object to LogAdapter, and from then on every
 * button handler changes that object in place and notifies the adapter. The list must therefore
 * not be reassigned after the adapter exists.
 */
package com.evveren.android.mvp.log;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.LogData;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.util.LogDataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LogActivity extends BaseLocationActivity {

    ImageView mBackImageView;
    ListView mListView;
    TextView mClearTextView;
    TextView mDetectTextView;
    TextView mAllTextView;
    TextView mMatchTextView;

    private TextView detailTextView;
    private List<LogData> logs = new ArrayList<>();
    private LogAdapter logAdapter;

    private void showLogDetail(String detail) {
        AlertDialog.Builder dialog;
        // Each call inflates a new dialog layout and makes its text view scrollable so long
        // entries fit.
        View logDetailView = LayoutInflater.from(this).inflate(R.layout.dialog_work, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(logDetailView);
        dialog.show();

        detailTextView = logDetailView.findViewById(R.id.tvCardsContent);
        detailTextView.setMovementMethod(new ScrollingMovementMethod());
        detailTextView.setText(detail);
    }

    public void onBackClicked(final View view) {
        finish();
    }

    public void onAllClicked(final View view) {
        logs.clear();
        logs.addAll(LogDataManager.getInstance().loadAll());
        // The loaded order is reversed for display, so whatever came last is shown at the top.
        Collections.reverse(logs);
        logAdapter.notifyDataSetChanged();
    }

    public void onMatchClicked(final View view) {
        logs.clear();
        // Only entries of data type 3 are shown here; the detect handler uses type 4.
        logs.addAll(LogDataManager.getInstance().queryByDataType(3));
        Collections.reverse(logs);
        logAdapter.notifyDataSetChanged();
    }

    public void onDetectClicked(final View view) {
        logs.clear();
        logs.addAll(LogDataManager.getInstance().queryByDataType(4));
        Collections.reverse(logs);
        logAdapter.notifyDataSetChanged();
    }

    public void onClearClicked(final View view) {
        // The on-screen list is emptied and redrawn before the stored logs are deleted.
        logs.clear();
        logAdapter.notifyDataSetChanged();
        LogDataManager.getInstance().clearLogs();
    }

    public void setupItemClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String dateStr = "yyyy年MM月dd日 HH时mm分ss秒";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStr);
                // The creation time, in epoch milliseconds, is formatted with year, month, day,
                // hour, minute and second labels and appended to the entry's value.
                String time = sdf.format(new Date(logs.get(position).getCreateTimeAsId()));
                showLogDetail(logs.get(position).getValue() + " 时间为：" + time);
            }
        });
    }

    public void isCallbackActive() {
        // Loads a new list and builds the adapter around this exact object; the filter handlers
        // rely on sharing it.
        logs = LogDataManager.getInstance().loadAll();
        Collections.reverse(logs);
        logAdapter = new LogAdapter(LogActivity.this, logs);
        mListView.setAdapter(logAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        enableAutoCancel(false);
        // Needs ButterKnife.bind first, because it sets the adapter on mListView.
        isCallbackActive();
        setupItemClick();
    }
}

package com.evveren.android.mvp.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.LogData;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 53: the debug log viewer lists the stored entries newest first and filters them by kind.
 * This build's writers keep nothing (BuildFlags.LOG_ENABLED is off), so the entries are stored
 * through the app's own log DAO, as LogDataManager.saveLog stores them when logging is on.
 */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @Test
    public void listsEntriesNewestFirstAndTheTabsFilterByKind() throws Exception {
        TestBackend.start();
        for (LogData e : new LogData[]{new LogData(1000L, "match start", "room 1", 3),
                new LogData(2000L, "face detect", "no face", 4), new LogData(3000L, "match end", "room 1 closed", 3)}) {
            DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getSession().getLogDataDao().insert(e);
        }
        LogActivity screen = Robolectric.buildActivity(LogActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("match end", ((LogData) list.getAdapter().getItem(0)).getTitle());

        TestBackend.tap(screen.findViewById(R.id.btnMatch));
        assertEquals(2, list.getAdapter().getCount());
        TestBackend.tap(screen.findViewById(R.id.btnDetect));
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("1 - face detect", ((TextView) list.getChildAt(0).findViewById(R.id.tvItemTitle)).getText().toString());
    }

}

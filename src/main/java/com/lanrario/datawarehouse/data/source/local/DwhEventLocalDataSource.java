/*
 * Reads, inserts and deletes events in the local database through the DaoSession held by the
 * DwhDatabaseHelper singleton. Each implemented call runs its callback on the calling thread
 * before it returns. Stored events take their auth value from the CURRENT_DWH_AUTHORIZATION
 * preference: it is always set on insert, and on read it is filled in wherever the stored value is
 * blank.
 */
package com.lanrario.datawarehouse.data.source.local;

import android.text.TextUtils;

import com.lanrario.datawarehouse.data.DaoSession;
import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.source.DwhEventDataSource;
import com.lanrario.datawarehouse.helper.DwhDatabaseHelper;
import com.lanrario.datawarehouse.util.SharedPrefUtils;

import java.util.List;

public class DwhEventLocalDataSource implements DwhEventDataSource {

    @Override
    public void getEventList(GetDataSourceCallback<List<DwhEvent>> callback) {
        DwhDatabaseHelper holder = DwhDatabaseHelper.getInstance();
        DaoSession session = holder.getSession();
        // forCurrentThread binds the query to the calling thread. An empty table is reported
        // through onDataNotAvailable, never as an empty list through onLoaded.
        List<DwhEvent> eventList = session.getDwhEventDao().queryBuilder().build().forCurrentThread().list();
        if (eventList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            for (DwhEvent dwhEvent : eventList) {
                // Filling a blank auth changes only the loaded objects; no update is issued, so
                // the stored rows keep their blank value.
                if (TextUtils.isEmpty(dwhEvent.getAuth())) {
                    dwhEvent.setAuth(SharedPrefUtils.getInstance().getString("CURRENT_DWH_AUTHORIZATION"));
                }
            }
            callback.onLoaded(eventList);
        }
    }

    @Override
    public void setEvent(DwhEvent event, SetDataSourceCallback<DwhEvent> callback) {
        DwhDatabaseHelper holder = DwhDatabaseHelper.getInstance();
        DaoSession session = holder.getSession();
        // Any auth already on the event is overwritten with the current preference value before
        // the insert.
        event.setAuth(SharedPrefUtils.getInstance().getString("CURRENT_DWH_AUTHORIZATION"));
        session.getDwhEventDao().insert(event);
        callback.onUpdated(event);
    }

    @Override
    public void getSpecificList(String auth, GetDataSourceCallback<List<DwhEvent>> callback) {
    }

    @Override
    public void deleteEvents(List<DwhEvent> dwhEventList, SetDataSourceCallback<Boolean> callback) {
        DwhDatabaseHelper holder = DwhDatabaseHelper.getInstance();
        DaoSession session = holder.getSession();
        session.getDwhEventDao().deleteInTx(dwhEventList);
        // Clearing the session's identity scope keeps the deleted entities from being served from
        // it on later loads.
        session.clear();
        callback.onUpdated(true);
    }

    @Override
    public void refresh() {

    }
}

/*
 * Reads and inserts user sessions in the local database through DwhDatabaseHelper's session,
 * running each callback before the method returns. On read, sessions with a blank auth get the
 * CURRENT_DWH_AUTHORIZATION preference value in memory only. Unlike the event source, insert
 * stores the auth exactly as the caller set it.
 */
package com.lanrario.datawarehouse.data.source.local;

import android.text.TextUtils;

import com.lanrario.datawarehouse.data.DaoSession;
import com.lanrario.datawarehouse.data.DwhUserSession;
import com.lanrario.datawarehouse.data.source.DwhUserSessionDataSource;
import com.lanrario.datawarehouse.helper.DwhDatabaseHelper;
import com.lanrario.datawarehouse.util.SharedPrefUtils;

import java.util.List;

public class DwhUserSessionLocalDataSource implements DwhUserSessionDataSource {

    @Override
    public void getUserSessionList(GetDataSourceCallback<List<DwhUserSession>> callback) {
        DwhDatabaseHelper holder = DwhDatabaseHelper.getInstance();
        DaoSession session = holder.getSession();
        // An empty table goes to onDataNotAvailable rather than onLoaded, so a caller that caches
        // on onLoaded never caches an empty result.
        List<DwhUserSession> userSessionList = session.getDwhUserSessionDao().queryBuilder().build().forCurrentThread().list();
        if (userSessionList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            for (DwhUserSession dwhUserSession : userSessionList) {
                if (TextUtils.isEmpty(dwhUserSession.getAuth())) {
                    dwhUserSession.setAuth(SharedPrefUtils.getInstance().getString("CURRENT_DWH_AUTHORIZATION"));
                }
            }
            callback.onLoaded(userSessionList);
        }
    }

    @Override
    public void setUserSession(DwhUserSession dwhUserSession, SetDataSourceCallback<DwhUserSession> callback) {
        DwhDatabaseHelper holder = DwhDatabaseHelper.getInstance();
        DaoSession session = holder.getSession();
        // The session is stored with whatever auth it already carries; no preference value is
        // applied on this path.
        session.getDwhUserSessionDao().insert(dwhUserSession);
        callback.onUpdated(dwhUserSession);
    }

    @Override
    public void refresh() {

    }
}

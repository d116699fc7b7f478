/*
 * Holds one MatchSession per user, with get, set and delete. It does not extend BaseDataSource and
 * declares no refresh.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.MatchSession;
import com.evveren.android.data.OldUser;

public interface MatchSessionDataSource {

    void getMatchSession(OldUser currentUser, BaseDataSource.GetDataSourceCallback<MatchSession> callback);

    /**
     * Takes the session before the user, unlike the order used by every other call here.
     */
    void setMatchSession(MatchSession matchSession, OldUser currentUser, BaseDataSource.SetDataSourceCallback<MatchSession> callback);

    void deleteMatchSession(OldUser currentUser, BaseDataSource.SetDataSourceCallback<Boolean> callback);

}

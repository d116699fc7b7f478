package com.evveren.android.data.source.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evveren.android.data.MatchSession;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchSessionLocalDataSourceTest {

    private static final BaseDataSource.SetDataSourceCallback<MatchSession> SAVED = new BaseDataSource.SetDataSourceCallback<MatchSession>() {
        @Override public void onUpdated(MatchSession s) { }
        @Override public void onError() { }
    };

    static class Got implements BaseDataSource.GetDataSourceCallback<MatchSession> {
        MatchSession session;
        boolean none;
        @Override public void onLoaded(MatchSession s) { session = s; }
        @Override public void onDataNotAvailable() { none = true; }
    }

    private static MatchSession session(int requests, String type) {
        MatchSession s = new MatchSession();
        s.setRequestCount(requests);
        s.setTotalPairTimeDuration(99L);
        s.setRequestType(type);
        return s;
    }

    /** Each user keeps one session row: a new set replaces the old one, and delete removes it. */
    @Test
    public void setReplacesTheUsersSessionAndDeleteRemovesIt() {
        OldUser user = new OldUser();
        user.setUid(9201L);
        MatchSessionLocalDataSource source = new MatchSessionLocalDataSource();
        source.setMatchSession(session(1, "video"), user, SAVED);
        source.setMatchSession(session(5, "voice"), user, SAVED);

        Got got = new Got();
        source.getMatchSession(user, got);
        assertEquals(5, got.session.getRequestCount());
        assertEquals(99L, got.session.getTotalPairTimeDuration());
        assertEquals("voice", got.session.getRequestType());
        assertEquals(9201L, got.session.getCurrentUserId());

        source.deleteMatchSession(user, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override public void onUpdated(Boolean b) { }
            @Override public void onError() { }
        });
        Got after = new Got();
        source.getMatchSession(user, after);
        assertTrue(after.none);
    }
}

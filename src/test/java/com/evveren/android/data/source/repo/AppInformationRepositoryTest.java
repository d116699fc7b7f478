package com.evveren.android.data.source.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppUserOptionsInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.AppInformationDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppInformationRepositoryTest {

    /** A source holding a map in memory; null data means "not available". */
    static class MapSource implements AppInformationDataSource {
        Map<String, AppInformation> data;
        boolean failSave;
        int reads;

        MapSource(String key, String value) {
            if (key != null) {
                data = new HashMap<>();
                data.put(key, new AppInformation(key, value));
            }
        }

        @Override public void refresh() { }

        @Override
        public void getAppInformations(OldUser u, GetDataSourceCallback<Map<String, AppInformation>> cb) {
            reads++;
            if (data == null) cb.onDataNotAvailable(); else cb.onLoaded(new HashMap<>(data));
        }

        @Override
        public void setAppInformations(OldUser u, List<AppInformation> list, SetDataSourceCallback<List<AppInformation>> cb) {
            if (failSave) { cb.onError(); return; }
            data = new HashMap<>();
            for (AppInformation a : list) data.put(a.getKey(), a);
            cb.onUpdated(list);
        }

        @Override public void setAppInformation(OldUser u, AppInformation a, SetDataSourceCallback<AppInformation> cb) { }
        @Override public void getAppUserOptionsInformation(OldUser u, GetDataSourceCallback<AppUserOptionsInformation> cb) { }
        @Override public void getAppNearbyOptionInformation(OldUser u, GetDataSourceCallback<AppNearbyOptionInformation> cb) { }
        @Override public void getAppVersionInformation(OldUser u, GetDataSourceCallback<AppVersionInformation> cb) { }
        @Override public void getAppNoticeInformation(OldUser u, GetDataSourceCallback<AppNoticeInformation> cb) { }
        @Override public void getAppConfigInformation(OldUser u, GetDataSourceCallback<AppConfigInformation> cb) { }
    }

    static class Result implements AppInformationDataSource.GetDataSourceCallback<Map<String, AppInformation>> {
        Map<String, AppInformation> map;
        boolean unavailable;

        @Override public void onLoaded(Map<String, AppInformation> m) { map = m; }
        @Override public void onDataNotAvailable() { unavailable = true; }
    }

    private static Result get(AppInformationRepository repo) {
        Result r = new Result();
        repo.getAppInformations(new OldUser(), r);
        return r;
    }

    @Test
    public void localMissFetchesRemoteSavesItAndThenServesFromMemory() {
        MapSource local = new MapSource(null, null);
        MapSource remote = new MapSource("APP_CONFIG", "{\"a\":1}");
        AppInformationRepository repo = new AppInformationRepository(local, remote);

        assertEquals("{\"a\":1}", get(repo).map.get("APP_CONFIG").getValue());
        assertTrue(local.data.containsKey("APP_CONFIG"));

        Result again = get(repo);
        again.map.clear();
        assertEquals(1, local.reads);
        assertEquals(1, remote.reads);
        assertEquals(1, get(repo).map.size());
    }

    @Test
    public void afterRefreshRemoteFailureFallsBackToLocal() {
        MapSource local = new MapSource("APP_NOTICE", "old");
        MapSource remote = new MapSource(null, null);
        AppInformationRepository repo = new AppInformationRepository(local, remote);
        repo.refresh();

        assertEquals("old", get(repo).map.get("APP_NOTICE").getValue());
        assertEquals(1, remote.reads);
    }

    @Test
    public void failedLocalSaveReportsUnavailableAndKeepsGoingToRemote() {
        MapSource local = new MapSource(null, null);
        local.failSave = true;
        MapSource remote = new MapSource("APP_CONFIG", "x");
        AppInformationRepository repo = new AppInformationRepository(local, remote);

        assertTrue(get(repo).unavailable);
        Result second = get(repo);
        assertTrue(second.unavailable);
        assertNull(second.map);
        assertEquals(1, local.reads);
        assertEquals(2, remote.reads);
    }
}

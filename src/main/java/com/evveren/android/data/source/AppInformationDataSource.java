/*
 * Declares the asynchronous contract for app-level information held per user. It covers a
 * String-keyed map of AppInformation entries, written one at a time or as a list, plus lookups for
 * user options, nearby options, version, notice and config information. Every call takes the
 * current OldUser and answers through a callback instead of a return value. Reads report onLoaded
 * or onDataNotAvailable, and writes report onUpdated or onError.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppUserOptionsInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.OldUser;

import java.util.List;
import java.util.Map;

/**
 * App Information data source interface.
 */

public interface AppInformationDataSource extends BaseDataSource {

    /**
     * The map key scheme is not fixed by this interface.
     */
    void getAppInformations(
            OldUser currentUser,
            GetDataSourceCallback<Map<String, AppInformation>> callback);

    void setAppInformation(
            OldUser currentUser,
            AppInformation appInformation,
            SetDataSourceCallback<AppInformation> callback);

    /**
     * Writing a list reports the whole list back through onUpdated, while setAppInformation
     * reports the single entry.
     */
    void setAppInformations(
            OldUser currentUser,
            List<AppInformation> appInformations,
            SetDataSourceCallback<List<AppInformation>> callback);

    /**
     * The remaining lookups are read-only here, since no matching setters are declared.
     */
    void getAppUserOptionsInformation(
            OldUser currentUser,
            GetDataSourceCallback<AppUserOptionsInformation> callback);

    void getAppNearbyOptionInformation(
            OldUser currentUser,
            GetDataSourceCallback<AppNearbyOptionInformation> callback);

    void getAppVersionInformation(
            OldUser currentUser,
            GetDataSourceCallback<AppVersionInformation> callback);

    void getAppNoticeInformation(
            OldUser currentUser,
            GetDataSourceCallback<AppNoticeInformation> callback);

    void getAppConfigInformation(
            OldUser currentUser,
            GetDataSourceCallback<AppConfigInformation> callback);
}

/*
 * Reads and writes the current user's whole FilterEntry list. No single-entry call is declared, so
 * a change means writing the list back.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.FilterEntry;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface FilterEntryDataSource extends BaseDataSource {

    void getFilterEntryList(OldUser currentUser, GetDataSourceCallback<List<FilterEntry>> callback);

    void setFilterEntryList(OldUser currentUser, List<FilterEntry> filterEntryList, SetDataSourceCallback<List<FilterEntry>> callback);

}

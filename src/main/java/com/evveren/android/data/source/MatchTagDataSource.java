/*
 * Reads and replaces the current user's MatchTag list as a whole through the BaseDataSource
 * callbacks. No single-tag call is declared.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.MatchTag;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface MatchTagDataSource extends BaseDataSource {

    void getMatchTagList(OldUser currentUser, GetDataSourceCallback<List<MatchTag>> callback);

    void setMatchTagList(OldUser currentUser, List<MatchTag> matchTagList, SetDataSourceCallback<List<MatchTag>> callback);

}

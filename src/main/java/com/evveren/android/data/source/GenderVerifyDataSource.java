/*
 * Does not extend BaseDataSource, so it declares its own refresh and names the callback types
 * through BaseDataSource. Items are read as a list and written by int resId.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.GenderVerifyItem;
import com.evveren.android.data.OldUser;

import java.util.List;

/**
 * Gender verify data source interface.
 */

public interface GenderVerifyDataSource {

    void refresh();

    void getGenderVerifyList(OldUser currentUser,
            BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>> callback);

    void setGenderVerifyItem(OldUser currentUser, int resId,
            BaseDataSource.SetDataSourceCallback<GenderVerifyItem> callback);

}

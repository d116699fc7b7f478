/*
 * Loads an OldUser by oauth type and long oauth id, and writes one back. Unlike the other data
 * sources, it takes no current user.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;

public interface OldUserDataSource extends BaseDataSource {

    void get(String oauthType, long oauthId, GetDataSourceCallback<OldUser> callback);

    void set(OldUser oldUser, SetDataSourceCallback<OldUser> callback);

}

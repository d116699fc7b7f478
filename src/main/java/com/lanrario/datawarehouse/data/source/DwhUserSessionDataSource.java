/*
 * User session storage contract: read every stored session or insert one, with results delivered
 * through the shared callbacks.
 */
package com.lanrario.datawarehouse.data.source;

import com.lanrario.datawarehouse.data.DwhUserSession;

import java.util.List;

public interface DwhUserSessionDataSource extends BaseDataSource {
    
    void getUserSessionList(GetDataSourceCallback<List<DwhUserSession>> callback);

    void setUserSession(DwhUserSession dwhEvent, BaseDataSource.SetDataSourceCallback<DwhUserSession> callback);
}

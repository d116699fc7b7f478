/*
 * Event storage contract: read all events or those matching an auth value, insert one event, or
 * delete a batch, with every result delivered through callbacks.
 */
package com.lanrario.datawarehouse.data.source;

import com.lanrario.datawarehouse.data.DwhEvent;

import java.util.List;

public interface DwhEventDataSource extends BaseDataSource {

    void getEventList(GetDataSourceCallback<List<DwhEvent>> callback);

    void getSpecificList(String auth, GetDataSourceCallback<List<DwhEvent>> callback);

    void setEvent(DwhEvent dwhEvent, BaseDataSource.SetDataSourceCallback<DwhEvent> callback);

    void deleteEvents(List<DwhEvent> dwhEventList, SetDataSourceCallback<Boolean> callback);
}

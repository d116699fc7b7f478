/*
 * Callback contracts for reads, which report loaded data or its absence, and for writes, which
 * report a result or an error.
 */
package com.lanrario.datawarehouse.data.source;

public interface BaseDataSource {
    interface GetDataSourceCallback<T> // response callback
    {
        void onLoaded(T loadedData);

        void onDataNotAvailable();
    }

    interface SetDataSourceCallback<T> // response callback
    {
        void onUpdated(T updatedData);
        void onError();
    }

    void refresh();
}

package com.evveren.android.data.source;

/**
 * Base interface that defines the contract representing the data source,
 * and methods to work with it.
 */
public interface BaseDataSource {

    /**
     * Get calls answer with onLoaded or onDataNotAvailable. Set calls answer with onUpdated or
     * onError.
     */
    interface GetDataSourceCallback<T> {

        void onLoaded(T t);

        void onDataNotAvailable();
    }

    interface SetDataSourceCallback<T> {

        void onUpdated(T t);

        void onError();
    }

    void refresh();
}

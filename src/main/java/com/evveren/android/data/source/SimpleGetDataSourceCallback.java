/*
 * Get callback that only logs each outcome at debug level, for calls whose loaded result the
 * caller does not need.
 */
package com.evveren.android.data.source;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleGetDataSourceCallback<T> implements BaseDataSource.GetDataSourceCallback<T> {
    private static final Logger logger = LoggerFactory.getLogger(SimpleGetDataSourceCallback.class);

    @Override
    public void onDataNotAvailable() {
        logger.debug("onDataNotAvailable");
    }

    @Override
    public void onLoaded(T t) {
        logger.debug("onLoaded {}", t);
    }
}

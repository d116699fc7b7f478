/*
 * Set callback that only logs each outcome at debug level, for calls whose updated result the
 * caller does not need.
 */
package com.evveren.android.data.source;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleSetDataSourceCallback<T> implements BaseDataSource.SetDataSourceCallback<T> {
    private static final Logger logger = LoggerFactory.getLogger(SimpleSetDataSourceCallback.class);

    @Override
    public void onError() {
        logger.debug("onError");
    }

    @Override
    public void onUpdated(T t) {
        logger.debug("onUpdated {}", t);
    }
}

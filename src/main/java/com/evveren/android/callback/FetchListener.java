/*
 * Generic callback for a fetch that ends in either a result or an error message; the nested
 * implementation only logs each outcome through SLF4J.
 */
package com.evveren.android.callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface FetchListener<T> {

    void onFetched(T result);

    void onError(String msg);

    class LoggingFetchListener<T> implements FetchListener<T> {

        private final static Logger logger = LoggerFactory.getLogger(LoggingFetchListener.class);

        @Override
        public void onFetched(T result) {
            // The result's toString is only built when debug logging is enabled.
            logger.debug("onFetched {}", result);
        }

        @Override
        public void onError(String msg) {
            logger.warn("onError {}", msg);
        }
    }

}

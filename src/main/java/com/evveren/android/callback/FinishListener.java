/*
 * Generic completion callback that delivers a result or an error message; the nested default
 * implementation ignores results and logs errors at debug level.
 */
package com.evveren.android.callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface FinishListener<T> {

    void onFinished(T result);

    void onError(String msg);

    class LoggingFinishListener<T> implements FinishListener<T> {

        private final static Logger logger = LoggerFactory.getLogger(LoggingFinishListener.class);

        /**
         * Results are dropped silently, so override this to act on them.
         */
        @Override
        public void onFinished(T result) {
        }

        @Override
        public void onError(String msg) {
            logger.debug("onError {}", msg);
        }
    }

}

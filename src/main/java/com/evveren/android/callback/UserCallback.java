/*
 * Callback for a user lookup with three outcomes: a fetched user, a generic error, or a need to
 * log in. The abstract adapter logs the two failure cases at warn level, so subclasses only have
 * to implement onFetched.
 */
package com.evveren.android.callback;

import com.evveren.android.data.OldUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface UserCallback {

    void onFetched(OldUser user);

    void onError();

    void onNeedLogin();

    abstract class UserCallbackAdapter implements UserCallback {

        private final static Logger log = LoggerFactory.getLogger(UserCallbackAdapter.class);

        @Override
        public void onError() {
            log.warn("Error occur");
        }

        @Override
        public void onNeedLogin() {
            log.warn("Need login!");
        }
    }

}

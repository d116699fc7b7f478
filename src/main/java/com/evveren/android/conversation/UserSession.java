/*
 * Lazily created shared session object; setUser stores nothing and just returns the same instance
 * for chaining, and release has no body.
 */
package com.evveren.android.conversation;

import com.evveren.android.data.OldUser;

public class UserSession {
    private static UserSession instance;
    private static final Object lock = new Object();

    /**
     * Double-checked creation; the first caller gets the new instance straight from the assignment
     * inside the lock.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    return instance = new UserSession();
                }
            }
        }

        return instance;
    }

    public UserSession setUser(OldUser oldUser) {
        return this;
    }

    public void release() {

    }
}

/*
 * Element type of the login pager adapter's page list.
 */
package com.evveren.android.mvp.login;

public class LoginPage {

    public int getWeight() {
        throw null;
    }
}

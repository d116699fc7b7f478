package com.evveren.android.data;

import e.j.d.w.c_2;

/**
 * Has no setter, so callers can only read the token. It stays null until the field is filled.
 */
public class GirlSupMatchInfo {

    @c_2("super_match_token")
    private String superMatchToken;

    public String getSuperMatchToken() {
        return superMatchToken;
    }
}

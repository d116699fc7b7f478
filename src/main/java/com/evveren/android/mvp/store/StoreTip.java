/*
 * Enumerates store tip kinds, each holding a string equal to its constant name; that string is
 * read only by toString, giving for example StoreTip{name='common'}.
 */
package com.evveren.android.mvp.store;

import java.io.Serializable;

public enum StoreTip implements Serializable{
    common("common"),
    unban_no("unban_no"),
    match_no("match_no"),
    gift_male("gift_male"),
    gift_female("gift_female"),
    no_gem_private_call("no_gem_private_call");

    private String name;

    private StoreTip(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "StoreTip{" +
                "name='" + name + '\'' +
                '}';
    }
}

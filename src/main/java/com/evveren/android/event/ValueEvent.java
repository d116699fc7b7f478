/*
 * Immutable event that exposes the string passed as its second constructor argument.
 */
package com.evveren.android.event;

public class ValueEvent {

    private String value;

    public ValueEvent(int i, String userRelationshipGroupAlias) {
        this.value = userRelationshipGroupAlias;
    }

    public String getValue() {
        return value;
    }

}

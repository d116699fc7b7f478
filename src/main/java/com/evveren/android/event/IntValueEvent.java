/*
 * Immutable event carrying one int value set at construction.
 */
package com.evveren.android.event;

public class IntValueEvent {

    private int value;

    public IntValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}

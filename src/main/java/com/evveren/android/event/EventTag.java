/*
 * Class with no fields or methods beyond its empty constructor.
 */
package com.evveren.android.event;

public class EventTag {

    public EventTag() {

    }

}

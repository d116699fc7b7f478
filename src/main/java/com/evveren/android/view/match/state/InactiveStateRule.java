package com.evveren.android.view.match.state;

import com.evveren.android.view.match.handler.Event;

/**
 * Marker event with no members. Only LimitTimeActionHandler below accepts it.
 */
public class InactiveStateRule implements Event {
}

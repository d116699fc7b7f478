package com.evveren.android.view.match.state;

import com.evveren.android.view.match.handler.Event;

/**
 * Marker event with no members. The handlers below match it with instanceof in accepts.
 */
public class ActiveStateRule implements Event {
}

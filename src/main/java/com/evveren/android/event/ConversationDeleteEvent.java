/*
 * Event holding a single uid, which can only be read through its toString output.
 */
package com.evveren.android.event;

public class ConversationDeleteEvent {

    private long uid;

    public ConversationDeleteEvent(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "ConversationDeleteEvent{" +
                    "uid=" + uid +
                '}';
    }
}

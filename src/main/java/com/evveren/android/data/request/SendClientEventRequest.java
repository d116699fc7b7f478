package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SendClientEventRequest extends BaseRequest {

    @c_2("name")
    private String eventName;
    /**
     * Attributes are one String, not a map, so callers pass them pre-built.
     */
    @c_2("attributes")
    private String attributes;

    public SendClientEventRequest() {
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}

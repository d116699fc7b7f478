/*
 * Request body describing a client event: its name goes under "name" and its attributes, as one
 * string, under "attributes".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SendClientEventRequest extends BaseRequest {

    @SerializedName("name")
    private String eventName;
    @SerializedName("attributes")
    private String attributes;

    public SendClientEventRequest() {
    }

    /**
     * Attributes arrive as one prebuilt string, so Gson writes them as a JSON string value, not a
     * nested object.
     */
    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}

/*
 * Mutable holder for a notification's source name and link, both read from JSON keys of the same
 * names.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class NotificationSource {

    @SerializedName("source")
    private String source;

    @SerializedName("link")
    private String link;


    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }


    public void setLink(String link) {
        this.link = link;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Prints only the source, so the link does not appear in this text.
     */
    @Override
    public String toString() {
        return "NotificationSource{" +
                "source='" + source + '\'' +
                '}';
    }


}

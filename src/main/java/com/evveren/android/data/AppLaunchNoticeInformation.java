package com.evveren.android.data;

/**
 * One launch notice, kept inside the stored AppNoticeInformation JSON (keys are the field names).
 * startAt and endAt are the times the backend gives for the notice.
 */
public class AppLaunchNoticeInformation {
    private long id;
    private String image;
    private String link;
    private String text;
    private long startAt;
    private long endAt;
    private String version;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "AppLaunchNoticeInformation{" +
                "id=" + id +
                ", version='" + version + '\'' +
                '}';
    }
}

package com.evveren.android.data;

/**
 * One app-information record of a user, stored in table "APP_INFORMATION" (see AppInformationDao):
 * a key such as "APP_CONFIG" or "APP_NOTICE" and its value as JSON text. At most one row per user
 * and key.
 */
public class AppInformation {

    private Long id;
    private String key;
    private String value;
    private long currentUserId;

    public AppInformation() {
    }

    public AppInformation(Long id, String key, String value, long currentUserId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.currentUserId = currentUserId;
    }

    /**
     * Leaves id null and currentUserId at 0; the local data source sets the user when it stores it.
     */
    public AppInformation(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public String toString() {
        return "AppInformation{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", currentUserId=" + currentUserId +
                '}';
    }
}

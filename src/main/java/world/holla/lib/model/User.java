/*
 * Holds a user's uid, access token, id and last sync time. Equality and hashing use uid alone, and
 * ordering is by lastSyncAt, newest first.
 */
package world.holla.lib.model;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class User implements IModel, Comparable<User> {
    private long id;
    private Date lastSyncAt;
    private String uid;
    private String accessToken;

    /**
     * Starting at new Date(0) keeps lastSyncAt non-null, which compareTo needs, and places a user
     * who has never synced last in a sorted list.
     */
    public static User create(String uid) {
        User user = new User();
        user.setUid(uid);
        user.setLastSyncAt(new Date(0));
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || User.class != o.getClass()) return false;

        User user = (User) o;

        // Only uid counts, so objects with different ids or tokens but the same uid are equal, and
        // two null uids are equal too.
        return uid != null ? uid.equals(user.uid) : user.uid == null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public long getId() {
        // Returns the stored id field.
        return id;
    }

    public Date getLastSyncAt() {
        return lastSyncAt;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastSyncAt(Date lastSyncAt) {
        this.lastSyncAt = lastSyncAt;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + getId() +
                ", uid='" + uid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", lastSyncAt=" + lastSyncAt +
                '}';
    }

    @Override
    public User clone() {
        // The copy shares the same Date instance for lastSyncAt, and keeps the same id.
        User user = new User();
        user.setId(id);
        user.setUid(uid);
        user.setLastSyncAt(lastSyncAt);
        user.setAccessToken(accessToken);
        return user;
    }

    @Override
    public int compareTo(User user) {
        // Compares the other user's date to this one, which reverses natural order: with this at
        // 100 ms and the other at 200 ms the result is positive, so this user sorts after. Both
        // lastSyncAt values must be non-null.
        return user.lastSyncAt.compareTo(lastSyncAt);
    }
}

/*
 * Supplies ObjectBox with the User entity's metadata: names, entity id, class, the factory that
 * creates UserCursor, the id getter and Property objects for id, uid and lastSyncAt. UserCursor
 * reads its column ids from these static properties. accessToken has no Property here, matching
 * the values UserCursor writes.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "User".
 */
public final class User_ implements EntityInfo<User> {

    public static final String __DB_NAME = "User";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "User";
    public static final Class<User> __ENTITY_CLASS = User.class;
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * This must come before the Property fields below, which pass it in, because static fields
     * initialise in text order.
     */
    public final static User_ __INSTANCE = new User_();

    /**
     * The first number gives the position in __ALL_PROPERTIES, and the second is the id UserCursor
     * reads through .id.
     */
    public final static Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<User> uid = new Property<>(__INSTANCE, 1, 5, String.class, "uid");

    public final static Property<User> lastSyncAt = new Property<>(__INSTANCE, 2, 3, Date.class, "lastSyncAt");

    @SuppressWarnings("unchecked")
    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            lastSyncAt
    };

    public final static Property<User> __ID_PROPERTY = id;

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Returns a literal that duplicates __DB_NAME, and getEntityId repeats __ENTITY_ID, so
        // both places need the same edit.
        return "User";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public String getEntityName() {
        return "User";
    }

    @SuppressWarnings("unchecked")
    static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }

}

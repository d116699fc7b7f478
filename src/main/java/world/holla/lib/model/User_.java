package world.holla.lib.model;

import io.objectbox.c_2;
import io.objectbox.h_2;
import io.objectbox.j.a_2;
import io.objectbox.j.b_2;

import java.util.Date;

/**
 * Properties for entity "User".
 */
public final class User_ implements c_2<User> {

    public static final String __DB_NAME = "User";
    /**
     * Must stay equal to the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "User";
    public static final Class<User> __ENTITY_CLASS = User.class;
    public static final a_2<User> __CURSOR_FACTORY = new UserCursor.Factory();

    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must stay above the property fields, which receive __INSTANCE during static initialization.
     */
    public final static User_ __INSTANCE = new User_();

    /**
     * The second argument matches each property's position in __ALL_PROPERTIES.
     */
    public final static h_2<User> id = new h_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static h_2<User> uid = new h_2<>(__INSTANCE, 1, 5, String.class, "uid");

    /**
     * lastSyncAt is declared as Date; UserCursor writes it as epoch milliseconds.
     */
    public final static h_2<User> lastSyncAt = new h_2<>(__INSTANCE, 2, 3, Date.class, "lastSyncAt");

    @SuppressWarnings("unchecked")
    public final static h_2<User>[] __ALL_PROPERTIES = new h_2[]{
            id,
            uid,
            lastSyncAt
    };

    public final static h_2<User> __ID_PROPERTY = id;

    @Override
    public h_2<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a_2<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public b_2<User> getIdGetter() {
        return __ID_GETTER;
    }

    public h_2<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Returns a literal instead of __DB_NAME, so the two must be edited together.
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

    /**
     * Calls User.getId(), which hashes the uid rather than reading the stored id. A null uid
     * throws here.
     */
    @SuppressWarnings("unchecked")
    static final class UserIdGetter implements b_2<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }

}

/*
 * Supplies ObjectBox with the metadata for the Command entity. This covers its three columns with
 * their ordinals and property ids, the converter for the enum type, the cursor factory and the id
 * getter. The getters simply hand back the static fields. The statics rely on textual
 * initialization order: __INSTANCE must exist before the Property fields that reference it, and
 * those must exist before __ALL_PROPERTIES collects them.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import world.holla.lib.model.converter.CommandTypeConverter;
import world.holla.lib.model.type.CommandType;

/**
 * Properties for entity "Command". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Command_ implements EntityInfo<Command> {

    @Override
    public Property<Command>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Command> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Command> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Command> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Command> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final String __DB_NAME = "Command";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Command";

    /** Holds a reference to the entity class (type) for convenience. */
    public static final Class<Command> __ENTITY_CLASS = Command.class;

    /**
     * Created ahead of the Property fields below, which receive it as their owning entity;
     * declared later, they would capture null.
     */
    public final static Command_ __INSTANCE = new Command_();

    /**
     * Ordinal 0, property id 1, flagged as the id column by the true argument.
     */
    public final static Property<Command> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Stored as an int column; CommandTypeConverter maps between that int and the CommandType held
     * on the entity.
     */
    public final static Property<Command> type =
            new Property<>(__INSTANCE, 1, 2, int.class, "type", false, "type", CommandTypeConverter.class, CommandType.class);

    public final static Property<Command> content =
            new Property<>(__INSTANCE, 2, 3, String.class, "content");

    /**
     * Array order matches the ordinals 0, 1 and 2 given to each property.
     */
    public final static Property<Command>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            content
    };

    public final static Property<Command> __ID_PROPERTY = id;

    public final static CursorFactory<Command> __CURSOR_FACTORY = new CommandCursor.Factory();

    static final CommandIdGetter __ID_GETTER = new CommandIdGetter();

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the id through Command.getId, which returns the stored field as is.
     */
    static final class CommandIdGetter implements IdGetter<Command> {
        @Override
        public long getId(Command object) {
            return object.getId();
        }
    }
}

/* Stand-in for ObjectBox (io.objectbox:objectbox-android 2.x; its native store has no arm64 build for the JVM): an in-memory store with only the members the IM client calls. */
package io.objectbox;

/** Lets the query package read a property's value off an object. */
public final class PropertyValues {
    private PropertyValues() {
    }

    public static Object of(Property<?> property, Object object) {
        return property.valueOf(object);
    }
}

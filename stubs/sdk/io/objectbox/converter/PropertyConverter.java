/* Stand-in for ObjectBox (io.objectbox:objectbox-android 2.x; its native store has no arm64 build for the JVM): an in-memory store with only the members the IM client calls. */
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}

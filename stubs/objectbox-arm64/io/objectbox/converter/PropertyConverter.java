/* Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), on arm64 only: no native library of the real store is served for Linux arm64 (pom.xml profile objectbox-arm64). An in-memory store with only the members the IM client calls. */
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}

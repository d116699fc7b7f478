/* Stand-in for ObjectBox (io.objectbox:objectbox-android 2.x; its native store has no arm64 build for the JVM): an in-memory store with only the members the IM client calls. */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}

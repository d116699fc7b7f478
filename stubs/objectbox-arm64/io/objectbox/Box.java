/* Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), on arm64 only: no native library of the real store is served for Linux arm64 (pom.xml profile objectbox-arm64). An in-memory store with only the members the IM client calls. */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Objects of one entity class, by id. put() goes through the entity's generated cursor. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Map<Long, T> objects = new LinkedHashMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    synchronized long nextId() {
        while (objects.containsKey(++lastId)) {
            // skip ids that objects brought themselves
        }
        return lastId;
    }

    public synchronized long put(T entity) {
        long id = info.getCursorFactory().createCursor(new Transaction(), 0, store).put(entity);
        objects.put(id, entity);
        return id;
    }

    @SafeVarargs
    public final synchronized void put(T... entities) {
        put(Arrays.asList(entities));
    }

    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) {
            objects.remove(info.getIdGetter().getId(entity));
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }
}

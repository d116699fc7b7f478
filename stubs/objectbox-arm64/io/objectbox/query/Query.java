/* Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), on arm64 only: no native library of the real store is served for Linux arm64 (pom.xml profile objectbox-arm64). An in-memory store with only the members the IM client calls. */
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;

public class Query<T> {
    private final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    public List<T> find() {
        return builder.run();
    }

    public List<T> find(long offset, long limit) {
        List<T> all = builder.run();
        int from = (int) Math.min(offset, all.size());
        int to = (int) Math.min(all.size(), from + Math.min(limit, Integer.MAX_VALUE));
        return new ArrayList<>(all.subList(from, to));
    }

    public T findFirst() {
        List<T> all = builder.run();
        return all.isEmpty() ? null : all.get(0);
    }

    /** null for no match; more than one match is an error. */
    public T findUnique() {
        List<T> all = builder.run();
        if (all.size() > 1) {
            throw new IllegalStateException("Query does not have a unique result (" + all.size() + " results)");
        }
        return all.isEmpty() ? null : all.get(0);
    }

    public void close() {
    }
}

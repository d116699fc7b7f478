/* Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), on arm64 only: no native library of the real store is served for Linux arm64 (pom.xml profile objectbox-arm64). An in-memory store with only the members the IM client calls. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.PropertyValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class QueryBuilder<T> {
    private interface Condition {
        boolean matches(Object object);
    }

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private Comparator<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(o -> {
            Object v = PropertyValues.of(property, o);
            return v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add(o -> value.equals(PropertyValues.of(property, o)));
        return this;
    }

    public QueryBuilder<T> less(Property<T> property, Date value) {
        conditions.add(o -> {
            Object v = PropertyValues.of(property, o);
            return v instanceof Date && ((Date) v).before(value);
        });
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return orderBy(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return orderBy(property, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private QueryBuilder<T> orderBy(Property<T> property, boolean descending) {
        Comparator<T> c = (a, b) -> {
            Comparable x = (Comparable) PropertyValues.of(property, a);
            Comparable y = (Comparable) PropertyValues.of(property, b);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            return x.compareTo(y);
        };
        if (descending) c = Collections.reverseOrder(c);
        order = order == null ? c : order.thenComparing(c);
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }

    List<T> run() {
        List<T> result = box.getAll();
        for (Iterator<T> it = result.iterator(); it.hasNext(); ) {
            T object = it.next();
            for (Condition condition : conditions) {
                if (!condition.matches(object)) {
                    it.remove();
                    break;
                }
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }
}

/*
 * Queue that keeps only the newest maxSize items, because add drops the oldest item when the queue
 * is full. For example, with size 2, adding a, b and c leaves [b, c], and get(0) returns the
 * oldest.
 */
package com.evveren.android.util.collect;

import java.util.LinkedList;

public class BoundedQueue<E> {

    private LinkedList<E> items = new LinkedList<>();

    private int maxSize;

    public BoundedQueue(int size) {
        maxSize = size;
    }

    public void add(E item) {
        if (items.size() >= maxSize) {
            items.poll();
        }
        items.offer(item);
    }

    public int size() {
        return items.size();
    }

    public E get(int index) {
        return items.get(index);
    }
    public void clear(){
        items.clear();
    }
}

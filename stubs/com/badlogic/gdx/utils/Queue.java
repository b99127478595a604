// Stand-in for libGDX's Queue, written for this project; not the real library.
package com.badlogic.gdx.utils;

import java.util.ArrayDeque;

public class Queue<T> {
    public int size;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public void addFirst(T value) { items.addFirst(value); size = items.size(); }

    public T last() { return items.getLast(); }

    public T removeLast() {
        T value = items.removeLast();
        size = items.size();
        return value;
    }

    public boolean isEmpty() { return size == 0; }

    public void clear() { items.clear(); size = 0; }
}

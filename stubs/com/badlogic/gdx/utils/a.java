// Stand-in for libGDX's Array (obfuscated name; size is kept in both size and c), written for this project; not the real library.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.MathUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class a<T> implements Iterable<T> {
    public int size, c;
    private final boolean ordered;
    private final ArrayList<T> items;

    public a() { this(true, 16); }

    public a(boolean ordered, int capacity) {
        this.ordered = ordered;
        items = new ArrayList<>(capacity);
    }

    private void sync() { size = c = items.size(); }

    public void add(T value) { items.add(value); sync(); }

    public void c(T value) { add(value); }

    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items.get(index);
    }

    public boolean i(T value, boolean identity) {
        for (T t : items) if (identity ? t == value : value == null ? t == null : value.equals(t)) return true;
        return false;
    }

    public T r(int index) {
        T value = get(index);
        if (ordered || index == size - 1) items.remove(index);
        else items.set(index, items.remove(size - 1));
        sync();
        return value;
    }

    /**
     * On an empty array this throws IndexOutOfBoundsException, while libGDX's pop throws
     * IllegalStateException.
     */
    public T pop() { return r(size - 1); }

    public T q() { return size == 0 ? null : items.get(MathUtils.random(0, size - 1)); }

    public void w() {
        for (int i = size - 1; i > 0; i--) Collections.swap(items, i, MathUtils.random(0, i));
    }

    public boolean isEmpty() { return size == 0; }

    public boolean p() { return size > 0; }

    public void clear() { items.clear(); sync(); }

    public Iterator<T> iterator() { return items.iterator(); }
}

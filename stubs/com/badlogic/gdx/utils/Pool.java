// Stand-in for libGDX's Pool, written for this project; not the real library.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public abstract class Pool<T> {
    public interface Poolable {
        void reset();
    }

    private final ArrayList<T> free = new ArrayList<>();

    protected abstract T newObject();

    public T obtain() { return free.isEmpty() ? newObject() : free.remove(free.size() - 1); }

    public T e() { return obtain(); }

    public void free(T object) {
        free.add(object);
        if (object instanceof Poolable) ((Poolable) object).reset();
    }

    public void b(T object) { free(object); }
}

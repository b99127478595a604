// Stand-in for libGDX's Pools, written for this project; not the real library.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class Pools {
    private static final HashMap<Class<?>, Pool<Object>> pools = new HashMap<>();

    private static Pool<Object> get(Class<?> type) {
        // Pools here grow without limit, while libGDX's Pools caps each pool at 100 free objects
        // by default.
        return pools.computeIfAbsent(type, t -> new Pool<Object>() {
            protected Object newObject() {
                try {
                    java.lang.reflect.Constructor<?> ctor = t.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    return ctor.newInstance();
                } catch (Exception ex) {
                    throw new j_2("Unable to create new instance: " + t.getName(), ex);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> type) { return (T) get(type).obtain(); }

    public static <T> T e(Class<T> type) { return obtain(type); }

    public static void free(Object object) {
        Pool<Object> pool = pools.get(object.getClass());
        if (pool != null) pool.free(object);
    }

    public static void a(Object object) { free(object); }
}

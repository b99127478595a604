// Stand-in for libGDX's Pool (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.utils;

public abstract class b0<T> extends Pool<T> {
    public interface a extends Pool.Poolable {
    }
}

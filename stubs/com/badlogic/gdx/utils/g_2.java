// Stand-in for libGDX's Disposable, written for this project; not the real library.
package com.badlogic.gdx.utils;

public interface g_2 {
    void b();
}

// Stand-in for libGDX's Camera, written for this project; not the real library.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.m;

public class Camera {
    public final m position = new m();
    public float viewportWidth, viewportHeight;
    private float left, bottom;

    /** update(): the view is the viewport rectangle centred on position. */
    public void d() {
        left = position.g - viewportWidth / 2;
        bottom = position.h - viewportHeight / 2;
    }

    /** project(): world to screen pixels, origin bottom left. */
    public m a(m v) {
        v.g = (v.g - left) * d.b.a.g_2.b.getWidth() / viewportWidth;
        v.h = (v.h - bottom) * d.b.a.g_2.b.getHeight() / viewportHeight;
        return v;
    }
}

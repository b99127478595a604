// Stand-in for libGDX's Vector2, written for this project; not the real library.
package com.badlogic.gdx.math;

public class Vector2 extends l {
    // x,y mirror e,f. s() lets a pair member the project changed since the engine's last set() win.
    public float x, y;
    private float px, py;

    public Vector2() {}
    public Vector2(float x, float y) { super(x, y); }

    @Override public Vector2 set(float a, float b) { e = x = px = a; f = y = py = b; return this; }
    @Override public Vector2 s() { return set(x != px ? x : e, y != py ? y : f); }
}

// Stand-in for libGDX's Vector2 (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.math;

public class l {
    public float e, f;

    public l() {}
    public l(float x, float y) { set(x, y); }

    // Engine code writes vectors with set() and reads them after s() (see Vector2).
    public l set(float x, float y) { e = x; f = y; return this; }
    public l s() { return this; }
}

// Stand-in for libGDX's GL20 (no GL: keeps the clear colour), written for this project; not the real library.
package com.badlogic.gdx;

public class GL20 {
    public final float[] clearColor = {0, 0, 0, 0};

    public void C(float r, float g, float b, float a) {
        clearColor[0] = r; clearColor[1] = g; clearColor[2] = b; clearColor[3] = a;
    }

    public void m(int mask) {
    }
}

// Stand-in for libGDX's Color, written for this project; not the real library.
package com.badlogic.gdx.graphics;

public class Color {
    public static final d.b.a.v.b_2 WHITE = new d.b.a.v.b_2(1, 1, 1, 1);

    // Channels live in J,K,L,M and are mirrored in r,g,b,a. Engine code writes with put()/set() and reads
    // after s(), which lets a channel the project changed through r,g,b,a since the last engine write win.
    public float r, g, b, a, J, K, L, M;
    private float pr, pg, pb, pa;

    public Color() {}
    public Color(float r, float g, float b, float a) { put(r, g, b, a); }
    public Color(int rgba8888) {
        put((rgba8888 >>> 24) / 255f, (rgba8888 >> 16 & 255) / 255f, (rgba8888 >> 8 & 255) / 255f, (rgba8888 & 255) / 255f);
    }

    public Color put(float r, float g, float b, float a) {
        J = this.r = pr = r; K = this.g = pg = g; L = this.b = pb = b; M = this.a = pa = a;
        return this;
    }

    public Color s() { return put(r != pr ? r : J, g != pg ? g : K, b != pb ? b : L, a != pa ? a : M); }

    public Color set(Color c) { c.s(); return put(c.J, c.K, c.L, c.M); }
}

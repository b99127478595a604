// Stand-in for libGDX's TextureRegion (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

public class n extends TextureRegion {
    public n() {}
    public n(d.b.a.v.m texture) { super(texture); }
    public n(d.b.a.v.m texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }
}

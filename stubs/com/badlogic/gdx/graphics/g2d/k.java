// Stand-in for libGDX's Sprite (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

public class k extends Sprite {
    public k() {}
    public k(TextureRegion region) { super(region); }
}

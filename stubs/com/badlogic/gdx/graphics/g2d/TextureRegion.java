// Stand-in for libGDX's TextureRegion, written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

public class TextureRegion {
    /** The texture and the region's rectangle in its pixels (origin top left). */
    public d.b.a.v.m texture;
    public int regionX, regionY, regionWidth, regionHeight;

    public TextureRegion() {}
    public TextureRegion(d.b.a.v.m texture) { this(texture, 0, 0, texture.X(), texture.image.getHeight()); }
    public TextureRegion(d.b.a.v.m texture, int x, int y, int width, int height) {
        this.texture = texture;
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    public int getRegionWidth() { return regionWidth; }
    public int c() { return regionWidth; }
    public int getRegionHeight() { return regionHeight; }
    public int b() { return regionHeight; }
    public d.b.a.v.m f() { return texture; }
}

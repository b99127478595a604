// Stand-in for libGDX's Sprite, written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends n {
    private final d.b.a.v.b_2 tint = new d.b.a.v.b_2(1, 1, 1, 1);
    private float px, py, sw, sh, ox, oy, rot, scaleX = 1, scaleY = 1;

    public Sprite() {}

    public Sprite(TextureRegion region) {
        super(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
        L(region.regionWidth, region.regionHeight);
        G(sw / 2, sh / 2);
    }

    /** setRegion */
    public void m(n region) {
        texture = region.texture;
        regionX = region.regionX;
        regionY = region.regionY;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
    }

    public void D(float x, float y, float width, float height) { H(x, y); L(width, height); }
    public void L(float width, float height) { sw = width; sh = height; }
    public void G(float originX, float originY) { ox = originX; oy = originY; }
    public void setPosition(float x, float y) { px = x; py = y; }
    public void H(float x, float y) { setPosition(x, y); }
    public void M(float x) { px = x; }
    public void N(float y) { py = y; }
    public void setRotation(float degrees) { rot = degrees; }
    public void I(float degrees) { rot = degrees; }
    public float getRotation() { return rot; }
    public void setScale(float x, float y) { scaleX = x; scaleY = y; }
    public void K(float x, float y) { setScale(x, y); }
    public void J(float xy) { setScale(xy, xy); }
    public float u() { return scaleX; }
    public float v() { return scaleY; }
    public float getWidth() { return sw; }
    public float x() { return sw; }
    public float getHeight() { return sh; }
    public float q() { return sh; }

    public void setColor(Color c) { tint.set(c); }
    public void F(Color c) { tint.set(c); }
    public void setColor(float r, float g, float b, float a) { tint.put(r, g, b, a); }
    public void E(float r, float g, float b, float a) { tint.put(r, g, b, a); }
    public void setAlpha(float a) { tint.s(); tint.put(tint.J, tint.K, tint.L, a); }
    public void C(float a) { setAlpha(a); }
    public float getAlpha() { return tint.s().M; }
    /**
     * Changes made to the returned colour reach the next draw directly; libGDX's Sprite asks for
     * setColor to be called after the returned colour is changed.
     */
    public d.b.a.v.b_2 getColor() { return tint; }
    public d.b.a.v.b_2 p() { return tint; }

    /** Draws with the sprite's own colour (the batch colour is not applied, as in libGDX). */
    public void draw(Batch batch) {
        d.b.a.v.b_2 c = batch.getColor();
        float r = c.s().J, g = c.K, b = c.L, a = c.M;
        batch.setColor(tint);
        batch.draw(this, px, py, ox, oy, sw, sh, scaleX, scaleY, rot);
        batch.setColor(r, g, b, a);
    }

    public void o(Batch batch) { draw(batch); }
}

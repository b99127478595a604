// Stand-in for libGDX's SpriteBatch, written for this project; not the real library. Draws go to DrawLog.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import java.awt.geom.AffineTransform;

public class SpriteBatch implements b_2 {
    private final d.b.a.v.b_2 color = new d.b.a.v.b_2(1, 1, 1, 1);
    private AffineTransform transform = new AffineTransform();

    /**
     * Begin, end and flush do nothing here, so draws are recorded even outside begin and end,
     * where libGDX's SpriteBatch throws an IllegalStateException.
     */
    public void begin() {}
    public void end() {}
    public void flush() {}
    public void setColor(Color c) { color.set(c); }
    public void setColor(float r, float g, float b, float a) { color.put(r, g, b, a); }
    public d.b.a.v.b_2 getColor() { return color; }
    public AffineTransform getTransformMatrix() { return transform; }
    public void setTransformMatrix(AffineTransform t) { transform = new AffineTransform(t); }

    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
        DrawLog.region(this, region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, 0);
    }

    public void y(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float rotation, boolean clockwise) {
        DrawLog.region(this, region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, clockwise ? -1 : 1);
    }
}

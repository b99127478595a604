// Stand-in for libGDX's Batch, written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import java.awt.geom.AffineTransform;

public interface Batch {
    void begin();
    void end();
    void flush();
    void setColor(Color color);
    void setColor(float r, float g, float b, float a);
    d.b.a.v.b_2 getColor();
    /** The 2D transform applied to everything drawn (libGDX uses a Matrix4). */
    AffineTransform getTransformMatrix();
    void setTransformMatrix(AffineTransform transform);
    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
              float scaleX, float scaleY, float rotation);
    /** draw(..., clockwise): the texture turned 90 degrees inside the rectangle. */
    void y(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
           float scaleX, float scaleY, float rotation, boolean clockwise);

    default void draw(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, 0, 0, width, height, 1, 1, 0);
    }

    default void v(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                   float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    default void J(float r, float g, float b, float a) { setColor(r, g, b, a); }
    default void q(Color color) { setColor(color); }
    default d.b.a.v.b_2 o() { return getColor(); }
}

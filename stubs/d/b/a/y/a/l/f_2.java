// Stand-in for libGDX's Drawable (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.l;

import com.badlogic.gdx.graphics.g2d.Batch;
import java.awt.geom.AffineTransform;

public interface f_2 {
    /** getMinWidth */
    float c();
    /** getMinHeight */
    float g();

    void draw(Batch batch, float x, float y, float width, float height);

    /** Draws scaled and rotated about (x + originX, y + originY). */
    default void draw(Batch batch, float x, float y, float originX, float originY, float width, float height,
                      float scaleX, float scaleY, float rotation) {
        AffineTransform old = new AffineTransform(batch.getTransformMatrix()), t = new AffineTransform(old);
        t.translate(x + originX, y + originY);
        t.rotate(Math.toRadians(rotation));
        t.scale(scaleX, scaleY);
        t.translate(-originX, -originY);
        batch.setTransformMatrix(t);
        draw(batch, 0, 0, width, height);
        batch.setTransformMatrix(old);
    }
}

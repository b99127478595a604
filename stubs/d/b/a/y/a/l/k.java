// Stand-in for libGDX's SpriteDrawable (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.l;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/** Draws the sprite's region tinted by the batch colour times the sprite's colour. */
public class k implements f_2 {
    private final Sprite sprite;

    public k(Sprite sprite) { this.sprite = sprite; }

    public float c() { return sprite.getWidth(); }
    public float g() { return sprite.getHeight(); }

    public void draw(Batch batch, float x, float y, float width, float height) {
        d.b.a.v.b_2 b = batch.getColor(), t = sprite.getColor();
        float r = b.s().J, g = b.K, bl = b.L, a = b.M;
        t.s();
        batch.setColor(r * t.J, g * t.K, bl * t.L, a * t.M);
        batch.draw(sprite, x, y, width, height);
        batch.setColor(r, g, bl, a);
    }
}

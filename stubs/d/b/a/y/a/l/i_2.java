// Stand-in for libGDX's NinePatchDrawable (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.l;

import com.badlogic.gdx.graphics.g2d.Batch;

public class i_2 implements f_2 {
    private final com.badlogic.gdx.graphics.g2d.f_2 patch;

    public i_2(com.badlogic.gdx.graphics.g2d.f_2 patch) { this.patch = patch; }

    public float c() { return patch.m(); }
    public float g() { return patch.l(); }
    public void draw(Batch batch, float x, float y, float width, float height) { patch.draw(batch, x, y, width, height); }
}

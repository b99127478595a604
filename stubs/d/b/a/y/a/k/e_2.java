// Stand-in for libGDX's Image (scene2d.ui, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.k;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class e_2 extends Image {
    public e_2() {}
    public e_2(TextureRegion region) { super(region); }
    public e_2(com.badlogic.gdx.graphics.g2d.f_2 patch) { super(patch); }
    public e_2(d.b.a.y.a.l.f_2 drawable) { super(drawable); }
}

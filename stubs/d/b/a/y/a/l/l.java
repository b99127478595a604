// Stand-in for libGDX's TextureRegionDrawable (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.l;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class l implements f_2 {
    private final TextureRegion region;

    public l(TextureRegion region) { this.region = region; }
    public l(d.b.a.v.m texture) { this(new TextureRegion(texture)); }

    public float c() { return region.getRegionWidth(); }
    public float g() { return region.getRegionHeight(); }
    public void draw(Batch batch, float x, float y, float width, float height) { batch.draw(region, x, y, width, height); }
}

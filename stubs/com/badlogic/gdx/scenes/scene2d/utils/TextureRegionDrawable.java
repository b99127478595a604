// Stand-in for libGDX's TextureRegionDrawable (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable extends d.b.a.y.a.l.l {
    public TextureRegionDrawable(TextureRegion region) { super(region); }
}

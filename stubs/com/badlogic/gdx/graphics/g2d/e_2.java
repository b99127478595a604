// Stand-in for libGDX's GlyphLayout (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

public class e_2 extends GlyphLayout {
}

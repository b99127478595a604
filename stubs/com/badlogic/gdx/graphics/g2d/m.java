// Stand-in for libGDX's TextureAtlas (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class m extends TextureAtlas {
    /** TextureAtlas.AtlasRegion (obfuscated name) */
    public static class b_2 extends AtlasRegion {
    }

    public m(FileHandle atlasFile) { super(atlasFile); }
}

// Stand-in for libGDX's BitmapFont (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class c_2 extends BitmapFont {
    public c_2(FileHandle fontFile) { super(fontFile); }
}

// Stand-in for libGDX's I18NBundle (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

public class k extends I18NBundle {
    public k(FileHandle file) { super(file); }

    public static void n(boolean simple) { simpleFormatter = simple; }
}

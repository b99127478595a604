// Stand-in for libGDX's Align, written for this project; not the real library.
package com.badlogic.gdx.utils;

public class Align {
    public static final int center = 1;
}

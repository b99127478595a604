// Stand-in for libGDX's Scaling (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.utils;

public class g0 {
    public static final Scaling none = Scaling.none;
}

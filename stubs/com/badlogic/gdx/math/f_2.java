// Stand-in for libGDX's MathUtils (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.math;

public class f_2 extends MathUtils {
    public static float a(float y, float x) { return (float) Math.atan2(y, x); }
    public static int o(int start, int end) { return random(start, end); }
    public static boolean p() { return RND.nextBoolean(); }
    public static float h(float from, float to, float progress) { return from + (to - from) * progress; }
}

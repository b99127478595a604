// Stand-in for libGDX's MathUtils, written for this project; not the real library.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final float degreesToRadians = (float) (Math.PI / 180);
    static final Random RND = new Random();

    /**
     * Exact here; libGDX's MathUtils.cos and sin read a lookup table, so values differ slightly.
     */
    public static float cos(float rad) { return (float) Math.cos(rad); }
    public static float c(float rad) { return cos(rad); }
    public static float sin(float rad) { return (float) Math.sin(rad); }
    public static float q(float rad) { return sin(rad); }
    public static float k() { return RND.nextFloat(); }
    public static float random(float start, float end) { return start + k() * (end - start); }
    public static float m(float start, float end) { return random(start, end); }
    public static int random(int start, int end) { return start + RND.nextInt(end - start + 1); }
    public static int n(int range) { return random(0, range); }
}

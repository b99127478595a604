// Stand-in for libGDX's Interpolation, written for this project; not the real library.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final e_2 c = curve(0), h = curve(1), j = curve(2), y = curve(3), z = curve(4), R = curve(5);

    public abstract float a(float alpha);

    // 0 smooth2, 1 pow2In, 2 pow2Out, 3 sineIn, 4 sineOut, 5 bounceOut
    private static e_2 curve(int k) {
        return new e_2() {
            public float a(float t) {
                switch (k) {
                    case 0: t = t * t * (3 - 2 * t); return t * t * (3 - 2 * t);
                    case 1: return t * t;
                    case 2: return 1 - (t - 1) * (t - 1);
                    case 3: return 1 - (float) Math.cos(t * Math.PI / 2);
                    case 4: return (float) Math.sin(t * Math.PI / 2);
                    // This is the common four-segment bounce curve, whereas libGDX builds
                    // bounceOut from its own bounce widths and heights, so values between the ends
                    // differ.
                    default:
                        if (t < 1 / 2.75f) return 7.5625f * t * t;
                        if (t < 2 / 2.75f) { t -= 1.5f / 2.75f; return 7.5625f * t * t + .75f; }
                        if (t < 2.5f / 2.75f) { t -= 2.25f / 2.75f; return 7.5625f * t * t + .9375f; }
                        t -= 2.625f / 2.75f; return 7.5625f * t * t + .984375f;
                }
            }
        };
    }
}

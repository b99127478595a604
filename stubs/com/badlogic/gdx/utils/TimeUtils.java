// Stand-in for libGDX's TimeUtils, written for this project; not the real library.
package com.badlogic.gdx.utils;

public class TimeUtils {
    public static long a() { return System.currentTimeMillis(); }

    public static long c(long prevTime) { return a() - prevTime; }
}

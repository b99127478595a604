// Stand-in for libGDX's TimeUtils (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.utils;

public class q0 extends TimeUtils {
}

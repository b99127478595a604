// Stand-in for libGDX's Interpolation (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.math;

public abstract class e_2 extends Interpolation {
}

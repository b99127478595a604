// Stand-in for libGDX's Vector3 (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.math;

public class m {
    public float g, h;
}

// Stand-in for libGDX's Pools (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.utils;

public class c0 extends Pools {
}

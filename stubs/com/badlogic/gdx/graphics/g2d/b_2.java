// Stand-in for libGDX's Batch (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

public interface b_2 extends Batch {
}

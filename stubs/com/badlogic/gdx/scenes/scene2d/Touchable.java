// Stand-in for libGDX's Touchable (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled
}

// Stand-in for libGDX's Scaling, written for this project; not the real library.
package com.badlogic.gdx.utils;

public enum Scaling {
    fill, none
}

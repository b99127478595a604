// Stand-in for libGDX's Array, written for this project; not the real library.
package com.badlogic.gdx.utils;

public class Array<T> extends a<T> {
}

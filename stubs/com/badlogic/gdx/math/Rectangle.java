// Stand-in for libGDX's Rectangle, written for this project; not the real library.
package com.badlogic.gdx.math;

public class Rectangle {
    public float d, e, f, g;

    public Rectangle() {}
    public Rectangle(float x, float y, float width, float height) { d = x; e = y; f = width; g = height; }
}

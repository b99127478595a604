// Stand-in for libGDX's Actions (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import d.b.a.y.a.j.a;

public class Actions {
    public static Action fadeIn(float duration) { return a.h(duration); }
    public static Action fadeOut(float duration) { return a.i(duration); }
    public static Action rotateBy(float amount, float duration) { return a.r(amount, duration); }
}

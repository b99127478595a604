package com.rendanix.game.studio.cross.words.puzzle.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.e_2;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;

import d.b.a.g_2;
import d.b.a.y.a.b_2;
import d.b.a.y.a.j.a;

/**
 * Device queries and the pop, shake and pulse animations shared by the screens.
 */
public class DeviceInfo {

    /** At least 600 density-independent pixels on the short side. */
    public static boolean isTablet() {
        return Math.min(g_2.b.getWidth(), g_2.b.getHeight()) / g_2.b.c() >= 600;
    }

    /** Moves the actor up or down so it stays clear of the screen's cut-outs. */
    public static void applySafeArea(d.b.a.y.a.e_2 actor) {
        float bottom = g_2.b.getSafeInsetBottom() * Assets.uiScale;
        float top = actor.k0().c0() - g_2.b.getSafeInsetTop() * Assets.uiScale;
        float y = actor.y0(new Vector2()).y;
        if (y < bottom) {
            actor.d1(actor.p0() + bottom - y);
        } else if (y + actor.c0() > top) {
            actor.d1(actor.p0() - (y + actor.c0() - top));
        }
    }

    /** Shakes the actor across (or up and down) by amount, then runs onDone. */
    public static void shake(b_2 actor, boolean horizontal, float amount, Runnable onDone) {
        float x = horizontal ? amount * 0.5f : 0, y = horizontal ? 0 : amount * 0.5f;
        actor.O(a.y(a.q(2, a.z(a.k(x, y, 0.05f), a.k(-2 * x, -2 * y, 0.1f), a.k(x, y, 0.05f))), a.v(onDone)));
    }

    /** Grows and shrinks the actor forever. */
    public static void pulse(b_2 actor) {
        actor.O(a.j(a.y(a.x(1.1f, 1.1f, 0.5f, e_2.c), a.x(1, 1, 0.5f, e_2.c))));
    }

    /** Scales the actor up to full size after delay. */
    public static void showActor(b_2 actor, float delay, Runnable onDone) {
        scaleTo(actor, 1, 0.3f, delay, onDone);
    }

    public static void hideActor(b_2 actor, float delay, Runnable onDone) {
        hideAnimatedDelayed(actor, 0.3f, delay, onDone);
    }

    /** Scales the actor down to nothing over duration, after delay. */
    public static void hideAnimatedDelayed(b_2 actor, float duration, float delay, Runnable onDone) {
        scaleTo(actor, 0, duration, delay, onDone);
    }

    private static void scaleTo(b_2 actor, float scale, float duration, float delay, Runnable onDone) {
        Interpolation interpolation = scale > 0 ? e_2.j : e_2.h;
        actor.O(onDone == null
                ? a.y(a.g(delay), a.x(scale, scale, duration, interpolation))
                : a.z(a.g(delay), a.x(scale, scale, duration, interpolation), a.v(onDone)));
    }
}

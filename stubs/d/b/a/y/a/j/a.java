// Stand-in for libGDX's Actions (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.j;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

/** Factories: each call returns a new action. */
public class a {
    /** alpha(a) */
    public static b_2 b(float alpha) { return c(alpha, 0); }
    /** alpha(a, duration) */
    public static b_2 c(float alpha, float duration) {
        // Actions are created with new in this stub, while libGDX's Actions obtains them from
        // Pools so that finished actions can be reused.
        b_2 x = new b_2();
        x.m(alpha);
        x.j(duration);
        return x;
    }
    /** color(c, duration) */
    public static c_2 e(Color color, float duration) {
        c_2 x = new c_2();
        color.s();
        x.end[0] = color.J;
        x.end[1] = color.K;
        x.end[2] = color.L;
        x.end[3] = color.M;
        x.j(duration);
        return x;
    }
    /** delay */
    public static d_2 g(float duration) {
        d_2 x = new d_2();
        x.k(duration);
        return x;
    }
    /** fadeIn */
    public static b_2 h(float duration) { return c(1, duration); }
    /** fadeOut */
    public static b_2 i(float duration) { return c(0, duration); }
    /** forever */
    public static l j(Action action) { return q(-1, action); }
    /** moveBy */
    public static h_2 k(float x, float y, float duration) { return l(x, y, duration, null); }
    public static h_2 l(float x, float y, float duration, Interpolation interpolation) {
        h_2 a = new h_2();
        a.n(x, y);
        a.j(duration);
        a.k(interpolation);
        return a;
    }
    /** moveTo */
    public static i_2 m(float x, float y) { return o(x, y, 0, null); }
    public static i_2 n(float x, float y, float duration) { return o(x, y, duration, null); }
    public static i_2 o(float x, float y, float duration, Interpolation interpolation) {
        i_2 a = new i_2();
        a.m(x, y);
        a.j(duration);
        a.k(interpolation);
        return a;
    }
    /** parallel */
    public static j_2 p(Action a1, Action a2) {
        j_2 a = new j_2();
        a.h(a1);
        a.h(a2);
        return a;
    }
    /** repeat(count, action); -1 repeats forever */
    public static l q(int count, Action action) {
        l a = new l();
        a.j(count);
        a.i(action);
        return a;
    }
    /** rotateBy */
    public static m r(float amount, float duration) { return s(amount, duration, null); }
    public static m s(float amount, float duration, Interpolation interpolation) {
        m a = new m();
        a.n(amount);
        a.j(duration);
        a.k(interpolation);
        return a;
    }
    /** rotateTo */
    public static n t(float rotation, float duration) { return u(rotation, duration, null); }
    public static n u(float rotation, float duration, Interpolation interpolation) {
        n a = new n();
        a.m(rotation);
        a.j(duration);
        a.k(interpolation);
        return a;
    }
    /** run */
    public static o v(Runnable runnable) {
        o a = new o();
        a.i(runnable);
        return a;
    }
    /** scaleTo */
    public static p w(float x, float y, float duration) { return x(x, y, duration, null); }
    public static p x(float x, float y, float duration, Interpolation interpolation) {
        p a = new p();
        a.n(x, y);
        a.j(duration);
        a.k(interpolation);
        return a;
    }
    /** sequence */
    public static q y(Action a1, Action a2) { return new q(a1, a2); }
    public static q z(Action a1, Action a2, Action a3) { return new q(a1, a2, a3); }
    public static q A(Action a1, Action a2, Action a3, Action a4) { return new q(a1, a2, a3, a4); }
}

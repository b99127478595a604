// Stand-in for libGDX's MoveByAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

public class h_2 extends s {
    private float amountX, amountY, last;

    protected void begin() { last = 0; }

    protected void l(float percent) {
        float step = percent - last;
        last = percent;
        c.Q0(c.n0() + amountX * step, c.p0() + amountY * step);
    }

    /** setAmount */
    public void n(float x, float y) {
        amountX = x;
        amountY = y;
    }
}

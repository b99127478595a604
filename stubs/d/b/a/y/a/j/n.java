// Stand-in for libGDX's RotateToAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

public class n extends s {
    private float start, end;

    protected void begin() { start = c.h0(); }

    protected void l(float percent) { c.S0(start + (end - start) * percent); }

    /** setRotation */
    public void m(float rotation) { end = rotation; }
}

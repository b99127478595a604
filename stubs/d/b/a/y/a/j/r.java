// Stand-in for libGDX's SizeToAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

public class r extends s {
    private float startW, startH, endW, endH;

    protected void begin() {
        startW = c.m0();
        startH = c.c0();
    }

    protected void l(float percent) { c.X0(startW + (endW - startW) * percent, startH + (endH - startH) * percent); }

    /** setHeight */
    public void m(float height) { endH = height; }
    /** setWidth */
    public void n(float width) { endW = width; }
}

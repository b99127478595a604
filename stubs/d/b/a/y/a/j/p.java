// Stand-in for libGDX's ScaleToAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

public class p extends s {
    private float startX, startY, endX, endY;

    protected void begin() {
        startX = c.i0();
        startY = c.j0();
    }

    protected void l(float percent) { c.U0(startX + (endX - startX) * percent, startY + (endY - startY) * percent); }

    /** setScale */
    public void m(float scale) { n(scale, scale); }
    public void n(float x, float y) {
        endX = x;
        endY = y;
    }
}

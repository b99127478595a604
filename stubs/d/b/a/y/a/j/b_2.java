// Stand-in for libGDX's AlphaAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends s {
    private float start, end;
    private Color color;

    protected void begin() {
        color = c.o();
        start = color.s().M;
    }

    protected void l(float percent) {
        color.s();
        color.put(color.J, color.K, color.L, start + (end - start) * percent);
    }

    /** setAlpha */
    public void m(float alpha) { end = alpha; }
}

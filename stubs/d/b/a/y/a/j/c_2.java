// Stand-in for libGDX's ColorAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

import com.badlogic.gdx.graphics.Color;

public class c_2 extends s {
    final float[] end = new float[4];
    private final float[] start = new float[4];
    private Color color;

    protected void begin() {
        color = c.o().s();
        start[0] = color.J;
        start[1] = color.K;
        start[2] = color.L;
        start[3] = color.M;
    }

    protected void l(float p) {
        color.put(start[0] + (end[0] - start[0]) * p, start[1] + (end[1] - start[1]) * p,
                start[2] + (end[2] - start[2]) * p, start[3] + (end[3] - start[3]) * p);
    }
}

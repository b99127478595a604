// Stand-in for libGDX's ScissorStack (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.l;

import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayList;

/** A stack of clip rectangles, each the intersection with the one below it. */
public class j_2 {
    private static final ArrayList<Rectangle> stack = new ArrayList<>();

    /** pushScissors: false (and nothing pushed) when the intersection is empty. */
    public static boolean d(Rectangle r) {
        float x0 = r.d, y0 = r.e, x1 = r.d + r.f, y1 = r.e + r.g;
        if (!stack.isEmpty()) {
            Rectangle t = stack.get(stack.size() - 1);
            x0 = Math.max(x0, t.d);
            y0 = Math.max(y0, t.e);
            x1 = Math.min(x1, t.d + t.f);
            y1 = Math.min(y1, t.e + t.g);
        }
        if (x1 - x0 < 1 || y1 - y0 < 1) return false;
        stack.add(new Rectangle(x0, y0, x1 - x0, y1 - y0));
        return true;
    }

    /** The clip in force, or null. */
    public static Rectangle top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1); }

    /** popScissors */
    public static Rectangle c() { return stack.remove(stack.size() - 1); }
}

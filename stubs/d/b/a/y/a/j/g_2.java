// Stand-in for libGDX's IntAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

public class g_2 extends s {
    private int start, end, value;

    protected void l(float percent) { value = (int) (start + (end - start) * percent); }

    /** getValue */
    public int m() { return value; }
    /** setEnd */
    public void n(int end) { this.end = end; }
    /** setStart */
    public void o(int start) { this.start = start; }
}

// Stand-in for libGDX's RotateByAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

public class m extends s {
    private float amount, last;

    protected void begin() { last = 0; }

    protected void l(float percent) {
        c.S0(c.h0() + amount * (percent - last));
        last = percent;
    }

    /** setAmount */
    public void n(float amount) { this.amount = amount; }
}

// Stand-in for libGDX's TemporalAction (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.j;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

/** An action over a duration: each act calls update(percent), which calls l(percent). */
public abstract class s extends Action {
    private float duration, time;
    private Interpolation interpolation;
    private boolean began, complete;

    public boolean act(float delta) {
        if (complete) return true;
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        update(interpolation == null ? percent : interpolation.a(percent));
        return complete;
    }

    /** Called before the first update. */
    protected void begin() {}

    protected void update(float percent) { l(percent); }

    /** update(percent): the concrete actions do their work here. */
    protected abstract void l(float percent);

    public void restart() {
        time = 0;
        began = complete = false;
    }

    public void reset() {
        super.reset();
        interpolation = null;
    }

    /** setDuration */
    public void j(float duration) { this.duration = duration; }
    public void setDuration(float duration) { j(duration); }
    /** setInterpolation */
    public void k(Interpolation interpolation) { this.interpolation = interpolation; }
    public void setInterpolation(Interpolation interpolation) { k(interpolation); }
}

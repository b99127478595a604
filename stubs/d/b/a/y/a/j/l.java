// Stand-in for libGDX's RepeatAction (scene2d), written for this project; not the real library.
package d.b.a.y.a.j;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its action count times (forever when the count is -1), restarting it after each run. */
public class l extends Action {
    private Action action;
    private int count, done;

    public boolean act(float delta) {
        if (done == count) return true;
        if (action.act(delta)) {
            if (count > 0) done++;
            if (done == count) return true;
            action.restart();
        }
        return false;
    }

    public void setActor(Actor actor) {
        if (action != null) action.setActor(actor);
        super.setActor(actor);
    }

    public void restart() {
        done = 0;
        if (action != null) action.restart();
    }

    public void reset() {
        super.reset();
        action = null;
    }

    /** setAction */
    public void i(Action action) {
        this.action = action;
        if (c != null) action.setActor(c);
    }
    /** setCount */
    public void j(int count) { this.count = count; }
}

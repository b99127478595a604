// Stand-in for libGDX's ParallelAction (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.j;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;

/** Runs its actions together; a SequenceAction (built with sequence = true) runs them one after another. */
public class j_2 extends Action {
    private final ArrayList<Action> list = new ArrayList<>();
    private final boolean sequence;
    private boolean done;
    private int index;

    public j_2() { this(false); }
    protected j_2(boolean sequence) { this.sequence = sequence; }

    /** addAction */
    public void h(Action action) {
        list.add(action);
        if (c != null) action.setActor(c);
    }
    public void addAction(Action action) { h(action); }

    public boolean act(float delta) {
        if (sequence) {
            if (index >= list.size()) return true;
            if (list.get(index).act(delta)) {
                if (c == null) return true;
                index++;
            }
            return index >= list.size();
        }
        if (done) return true;
        done = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).act(delta)) done = false;
            if (c == null) return true;
        }
        return done;
    }

    public void setActor(Actor actor) {
        for (Action a : list) a.setActor(actor);
        super.setActor(actor);
    }

    public void restart() {
        done = false;
        index = 0;
        for (Action a : list) a.restart();
    }

    /** Also empties the list, so a reused action is filled again. */
    public void reset() {
        super.reset();
        list.clear();
    }
}

// Stand-in for libGDX's SequenceAction (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.j;

import com.badlogic.gdx.scenes.scene2d.Action;

public class q extends com.badlogic.gdx.scenes.scene2d.actions.SequenceAction {
    public q(Action... actions) {
        for (Action a : actions) h(a);
    }
}

// Stand-in for libGDX's ChangeListener (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.l;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/** The change callback under its obfuscated name b(event, actor). */
public abstract class c_2 extends ChangeListener {
    /** ChangeEvent; buttons fire this one, so both listener kinds receive it. */
    public static class a extends ChangeListener.ChangeEvent {
    }

    public void changed(ChangeEvent event, Actor actor) { b((a) event, (d.b.a.y.a.b_2) actor); }

    public abstract void b(a event, d.b.a.y.a.b_2 actor);
}

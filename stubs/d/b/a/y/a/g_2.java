// Stand-in for libGDX's InputListener (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** The touch callbacks under their obfuscated names: i touchDown, j touchDragged, k touchUp. */
public class g_2 extends InputListener {
    public boolean i(f_2 event, float x, float y, int pointer, int button) { return false; }
    public void j(f_2 event, float x, float y, int pointer) {}
    public void k(f_2 event, float x, float y, int pointer, int button) {}

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return i((f_2) event, x, y, pointer, button); }
    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) { j((f_2) event, x, y, pointer); }
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) { k((f_2) event, x, y, pointer, button); }
}

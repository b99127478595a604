// Stand-in for libGDX's InputAdapter, written for this project; not the real library.
package d.b.a;

import com.badlogic.gdx.InputProcessor;

public class j_2 implements InputProcessor {
    public boolean u(int keycode) { return false; }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

    public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }
}

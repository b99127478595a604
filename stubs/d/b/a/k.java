// Stand-in for libGDX's InputMultiplexer, written for this project; not the real library.
package d.b.a;

import com.badlogic.gdx.InputProcessor;

public class k implements InputProcessor {
    private final InputProcessor[] processors;

    /**
     * The processors are fixed when it is built, while libGDX's InputMultiplexer can also add and
     * remove them later.
     */
    public k(InputProcessor... processors) { this.processors = processors; }

    public boolean u(int keycode) {
        for (InputProcessor p : processors) if (p.u(keycode)) return true;
        return false;
    }

    public boolean touchDown(int x, int y, int pointer, int button) {
        for (InputProcessor p : processors) if (p.touchDown(x, y, pointer, button)) return true;
        return false;
    }

    public boolean touchDragged(int x, int y, int pointer) {
        for (InputProcessor p : processors) if (p.touchDragged(x, y, pointer)) return true;
        return false;
    }

    public boolean touchUp(int x, int y, int pointer, int button) {
        for (InputProcessor p : processors) if (p.touchUp(x, y, pointer, button)) return true;
        return false;
    }
}

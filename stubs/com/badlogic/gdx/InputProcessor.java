// Stand-in for libGDX's InputProcessor, written for this project; not the real library.
package com.badlogic.gdx;

public interface InputProcessor {
    boolean u(int keycode);

    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean touchUp(int screenX, int screenY, int pointer, int button);
}

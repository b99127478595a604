// Stand-in for libGDX's Screen, written for this project; not the real library.
package com.badlogic.gdx;

public interface Screen {
    void show();

    void a(float delta);

    void resize(int width, int height);

    void pause();

    void resume();

    void hide();

    void d();
}

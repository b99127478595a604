// Stand-in for libGDX's ApplicationListener, written for this project; not the real library.
package com.badlogic.gdx;

public interface ApplicationListener {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}

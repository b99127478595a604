// Stand-in for libGDX's Game, written for this project; not the real library.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
    private Screen screen;

    public void a(Screen next) {
        if (screen != null) screen.hide();
        screen = next;
        if (next != null) {
            next.show();
            next.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public void setScreen(Screen next) { a(next); }

    public Screen getScreen() { return screen; }

    public void render() { if (screen != null) screen.a(Gdx.graphics.e()); }

    public void resize(int width, int height) { if (screen != null) screen.resize(width, height); }

    public void pause() { if (screen != null) screen.pause(); }

    public void resume() { if (screen != null) screen.resume(); }

    public void dispose() { if (screen != null) screen.hide(); }
}

// Stand-in for libGDX's ScreenAdapter, written for this project; not the real library.
package d.b.a;

import com.badlogic.gdx.Screen;

public class q implements Screen {
    public void show() {
    }

    public void a(float delta) {
    }

    public void resize(int width, int height) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void hide() {
    }

    public void d() {
    }
}

// Stand-in for libGDX's OrthographicCamera (obfuscated name), written for this project; not the real library.
package d.b.a.v;

import com.badlogic.gdx.graphics.Camera;

public class j_2 extends Camera {
    public j_2(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        position.g = viewportWidth / 2;
        position.h = viewportHeight / 2;
        d();
    }
}

// Stand-in for libGDX's ScreenViewport (world size = screen size x unitsPerPixel), written for this project; not the real library.
package com.badlogic.gdx.utils.v0;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;

public class a {
    private float unitsPerPixel = 1;
    private Camera camera;

    public void q(float unitsPerPixel) { this.unitsPerPixel = unitsPerPixel; }

    public void a() { camera = new d.b.a.v.j_2(getWorldWidth(), getWorldHeight()); }

    public float getWorldWidth() { return Gdx.graphics.getWidth() * unitsPerPixel; }

    public float getWorldHeight() { return Gdx.graphics.getHeight() * unitsPerPixel; }

    public Camera getCamera() { return camera; }

    public void unproject(Vector2 screen) {
        screen.s();
        screen.set(screen.x * unitsPerPixel, (Gdx.graphics.getHeight() - screen.y) * unitsPerPixel);
    }
}
